package flc.ast.bean;

/**
 * A song title and its author, for SongDetailsAdapter's table.
 */
public class SongAuthorPair {

    /**
     * Both fields are final, so a changed pair means a new object.
     */
    public final String name;

    public final String author;

    public SongAuthorPair(String name, String author) {
        this.name = name;
        this.author = author;
    }
}
