package flc.ast.bean;

/**
 * A song category of SelSongActivity: its name and whether it is the chosen one.
 */
public class MySongKindBean {

    private final String name;

    /**
     * Only this flag changes after construction; the name is fixed.
     */
    public boolean selected;

    public MySongKindBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }
}
