package scoring;

/** Comparison of scored items. */
public final class Scores {
    private Scores() {
    }

    /** Orders by score; null when either item has no score, so callers decide how to treat it. */
    public static Integer compare(Score a, Score b) {
        Integer first = a.getScore();
        Integer second = b.getScore();
        // Unboxing the result without a null check throws NullPointerException for an item with no
        // score.
        if (first == null || second == null) {
            return null;
        }
        return first.compareTo(second);
    }
}
