/*
 * Operations on currencies keyed by id: creating and removing them, reading and writing per-player
 * balances, format patterns, sort order, listing ids, and ranked lookups. reload and save tie the
 * service to its backing store.
 */
package com.jalrelio.currency.service.currency;

import com.jalrelio.currency.CurrencyPlayerData;
import com.jalrelio.currency.CurrencySortFormat;

import java.util.List;

public interface ICurrencyService {

    void createCurrency(String currencyId);

    double getCurrencyValue(String currencyId, String playerName);

    String getFormattedCurrencyValue(String currencyId, String playerName);

    void setCurrencyValue(String currencyId, String playerName, double value);

    boolean isCurrency(String currency);

    List<CurrencyPlayerData> getCurrencyList(String currencyId, int start, int end);

    /**
     * In FileCurrencyService the ranked lists number their entries from 1.
     */
    CurrencyPlayerData getCurrencyRank(String currencyId, int rank);

    void setCurrencyFormat(String currencyId, String format);

    String getCurrencyFormat(String currencyId);

    void removeCurrency(String currencyId);

    List<String> getCurrencyIds();

    void reload();

    void save();

    void setSortFormat(String currencyId, CurrencySortFormat sortFormat);
}
