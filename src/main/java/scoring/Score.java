package scoring;

/** An item that carries a score; null when it has none. */
public interface Score {
    /**
     * Null means the item has no score; Scores.compare then gives null instead of an order.
     */
    Integer getScore();
}
