/*
 * Static holder of the current ILocaleService; getILocaleService returns null until
 * setILocaleService has been called.
 */
package com.jalrelio.currency.service.locale;

public class LocaleService {

    private static ILocaleService iLocaleService;

    public static void setILocaleService(ILocaleService iLocaleService) {
        LocaleService.iLocaleService = iLocaleService;
    }

    public static ILocaleService getILocaleService() {
        return LocaleService.iLocaleService;
    }

}
