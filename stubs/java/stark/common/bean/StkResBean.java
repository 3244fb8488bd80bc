// Stand-in for the maker's content server client (not available): one resource of a tag list.
package stark.common.bean;

public class StkResBean {

    private int id;
    private String name;
    private String desc;
    private String url;
    private String thumbUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
