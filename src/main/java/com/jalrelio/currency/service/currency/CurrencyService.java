/*
 * Static holder for the active currency service. Callers get whatever instance was last set, and
 * null if none has been set yet.
 */
package com.jalrelio.currency.service.currency;

public class CurrencyService {

    private static ICurrencyService currencyService;

    public static void setCurrencyService(ICurrencyService currencyService) {
        CurrencyService.currencyService = currencyService;
    }

    public static ICurrencyService getCurrencyService() {
        return CurrencyService.currencyService;
    }

}
