package app.dots.board;

/** Marker for the object a BoardView reports to (a ComponentHolder wrapping the MainActivity). */
public interface BoardListener {
}
