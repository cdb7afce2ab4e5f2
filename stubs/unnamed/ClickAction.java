package unnamed;

/** Stand-in for a library click action that ClickDispatcher case 0 performs. */
public interface ClickAction {
    void perform();
}
