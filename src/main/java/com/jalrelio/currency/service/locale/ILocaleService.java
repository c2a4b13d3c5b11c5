/*
 * Declares text lookup by path, a help listing, reload and save.
 */
package com.jalrelio.currency.service.locale;

import java.util.List;

public interface ILocaleService {
    String getLocale(String path);

    List<String> getHelpString();

    void reload();

    void save();
}
