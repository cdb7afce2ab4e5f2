package unnamed;

/** Stand-in for AndroidX Fragment under its second name: the same class as BaseFragment. */
public class Fragment extends BaseFragment {
}
