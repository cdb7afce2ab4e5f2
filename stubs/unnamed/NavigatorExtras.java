package unnamed;

/** Stand-in for AndroidX Navigator.Extras. */
public interface NavigatorExtras {
}
