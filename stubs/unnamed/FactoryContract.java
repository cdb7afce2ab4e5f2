/*
 * Unlike AndroidX, where create(Class) throws by default, implementers must define it here.
 */
package unnamed;

/** Stand-in for AndroidX ViewModelProvider.Factory. */
public interface FactoryContract {
    BaseViewModel create(Class modelClass);

    default BaseViewModel createWithExtras(Class modelClass, ViewModelExtras extras) {
        return create(modelClass);
    }

    default BaseViewModel createFromClassHandle(KClassRef modelClass, ViewModelExtras extras) {
        return createWithExtras(modelClass.javaClass, extras);
    }
}
