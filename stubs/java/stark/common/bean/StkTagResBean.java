// Stand-in for the maker's content server client (not available): a child tag, whose hashid names its resource list.
package stark.common.bean;

public class StkTagResBean {

    private String hashid;

    public String getHashid() {
        return hashid;
    }
}
