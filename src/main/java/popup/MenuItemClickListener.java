package popup;

/**
 * Receiver of item clicks from an action menu view.
 */
public interface MenuItemClickListener {
}
