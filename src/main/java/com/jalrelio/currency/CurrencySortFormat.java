package com.jalrelio.currency;

/**
 * Ranking order of a currency: ASC gives the lowest balance rank 1, DSC the highest.
 */
public enum CurrencySortFormat {
    ASC,
    DSC;

    /**
     * The option of that name in any case, or null for an unknown name.
     */
    public static CurrencySortFormat getOption(String name) {
        for (CurrencySortFormat option : values()) {
            if (option.name().equalsIgnoreCase(name)) {
                return option;
            }
        }
        return null;
    }
}
