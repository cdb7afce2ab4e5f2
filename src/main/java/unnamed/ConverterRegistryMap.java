package unnamed;

import java.util.HashMap;

/**
 * A map built by MapBuilder; built with kind 2 and the dice repository it is also the dice
 * screen's view-model factory.
 */
public final class ConverterRegistryMap extends HashMap implements FactoryContract {
    public final int kind;
    public final Object argument;

    public ConverterRegistryMap() {
        this(0, null);
    }

    public ConverterRegistryMap(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final BaseViewModel create(Class modelClass) {
        return new DiceViewModel((DiceRepository) argument);
    }
}
