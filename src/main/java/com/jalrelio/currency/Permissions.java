/*
 * Builds Bukkit permission node strings: fixed nodes for global actions, and per-currency nodes
 * formed by placing the currency id between the "currency." prefix and an action suffix.
 */
package com.jalrelio.currency;

public class Permissions {
    public static final String CREATE_CURRENCY = "currency.create";
    public static final String REMOVE_CURRENCY = "currency.remove";
    public static final String RELOAD_CURRENCY = "currency.reload";
    public static final String HELP_CURRENCY = "currency.help";
    public static final String USAGE = "currency.usage";

    /**
     * For the id "gold" this gives "currency.gold.add". The id is inserted as given, so an id
     * containing dots adds extra node levels.
     */
    public static String getAddCurrencyPermission(String currencyId) {
        return "currency." + currencyId + ".add";
    }

    public static String getCurrencyValuePermission(String currencyId) {
        return "currency." + currencyId + ".value";
    }

    public static String getSetFormatCurrencyPermission(String currencyId) {
        return "currency." + currencyId + ".format";
    }

    public static String getSetSortCurrencyPermission(String currencyId) {
        return "currency." + currencyId + ".sort";
    }


}
