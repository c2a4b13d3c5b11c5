/*
 * Keeps currencies in a "data" config file, with one top-level section per currency id. Each
 * section holds a "format" pattern, a "sort" order and a "data" map from player name to balance.
 * Each setter first checks that the section exists, then writes and saves the file at once.
 * loadSortedList turns the balances into ranked lists per currency and hands them to the currency
 * hash, which answers the rank and range queries. The constructor calls reload, so the file is
 * opened and rankings are built before first use.
 */
package com.jalrelio.currency.service.currency;

import com.jalrelio.currency.Currency;
import com.jalrelio.currency.CurrencyPlayerData;
import com.jalrelio.currency.CurrencySortFormat;
import com.jalrelio.currency.runnables.IBaltopService;
import com.jalrelio.currency.service.currencyhash.CurrencyHashImpl;
import com.jalrelio.currency.service.currencyhash.ICurrencyHash;
import com.jalrelio.currency.utils.FileManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.scheduler.BukkitRunnable;

public class FileCurrencyService implements ICurrencyService, IBaltopService {

    private FileManager dataConfig;
    private Currency plugin;
    private ICurrencyHash currencyHash;

    private BukkitRunnable currencyListReload;

    public FileCurrencyService(Currency plugin) {
        this.plugin = plugin;
        // The hash must exist before reload runs, because reload ends in loadSortedList, which
        // calls currencyHash.setMapList.
        this.currencyHash = new CurrencyHashImpl(this);
        this.reload();
    }

    @Override
    public void createCurrency(String currencyId) {
        // Creating an id that already exists does nothing, so its format, sort order and balances
        // are kept. The section is created first because both setters skip ids that have no
        // section.
        if (!this.dataConfig.getConfig().contains(currencyId)) {
            this.dataConfig.getConfig().createSection(currencyId);
            this.setCurrencyFormat(currencyId, "#00.00");
            this.setSortFormat(currencyId, CurrencySortFormat.DSC);
            this.dataConfig.save();
        }
    }

    @Override
    public double getCurrencyValue(String currencyId, String playerName) {
        if (this.dataConfig.getConfig().contains(currencyId)) {
            // Balances live at "<currencyId>.data.<playerName>". A missing player, or an unknown
            // currency, reads as 0.
            return this.dataConfig.getConfig().getConfigurationSection(currencyId).getDouble("data." + playerName, 0D);
        }
        return 0D;
    }

    @Override
    public String getFormattedCurrencyValue(String currencyId, String playerName) {
        double value = this.getCurrencyValue(currencyId, playerName);
        String numberFormatStr = this.getCurrencyFormat(currencyId);

        // A new DecimalFormat is built on each call, and the decimal separator follows the default
        // locale. With "#00.00", 5 formats as "05.00" and 1234.5 as "1234.50".
        NumberFormat numberFormat = new DecimalFormat(numberFormatStr);

        return numberFormat.format(value);
    }

    @Override
    public void setCurrencyValue(String currencyId, String playerName, double value) {
        // Unknown currency ids are ignored without error. Each successful write saves the whole
        // file.
        if (this.dataConfig.getConfig().contains(currencyId)) {
            this.dataConfig.getConfig().getConfigurationSection(currencyId).set("data." + playerName, value);
            this.dataConfig.save();
        }
    }

    @Override
    public void setCurrencyFormat(String currencyId, String format) {
        if (this.dataConfig.getConfig().contains(currencyId)) {
            this.dataConfig.getConfig().getConfigurationSection(currencyId).set("format", format);
            this.dataConfig.save();
        }
    }

    @Override
    public String getCurrencyFormat(String currencyId) {
        if (this.dataConfig.getConfig().contains(currencyId)) {
            return this.dataConfig.getConfig().getConfigurationSection(currencyId).getString("format");
        }
        // The fallback pattern for unknown ids matches the one createCurrency writes.
        return "#00.00";
    }

    @Override
    public void removeCurrency(String currencyId) {
        // Setting the top-level key to null drops the currency together with all its balances. The
        // ranked lists are not rebuilt here.
        this.dataConfig.getConfig().set(currencyId, null);
        this.dataConfig.save();
    }

    @Override
    public List<String> getCurrencyIds() {
        List<String> mainList = new ArrayList<>();
        // getKeys(false) returns only the top-level keys, which are the currency ids, and they are
        // copied into a new list the caller may change.
        mainList.addAll(this.dataConfig.getConfig().getKeys(false));
        return mainList;
    }

    @Override
    public void reload() {
        // Creates a new FileManager for "data" in the plugin's main folder, then rebuilds the
        // rankings from it.
        this.dataConfig = new FileManager("data",this.plugin.getMainFolder().getAbsolutePath());
        this.loadSortedList();
    }

    @Override
    public void loadSortedList() {

        Map<String, List<CurrencyPlayerData>> internalHash = new HashMap<>();

        for (String currencyId : this.getCurrencyIds()) {
            List<CurrencyPlayerData> balTopList = new ArrayList<>();

            // A missing sort key means DSC, the order createCurrency writes.
            String sortOption = this.dataConfig.getConfig().getString(currencyId + ".sort",CurrencySortFormat.DSC.toString());

            CurrencySortFormat currencySortFormat = CurrencySortFormat.getOption(sortOption);

            // Keys are balances, so players with equal balances share one list. The TreeMap is
            // ascending by default and reversed for DSC, which puts the highest balance first.
            Map<Double, List<String>> mapSort = new TreeMap<>();
            if (currencySortFormat.equals(CurrencySortFormat.DSC)) {
                mapSort = new TreeMap<>(Collections.reverseOrder());
            }

            ConfigurationSection configurationSection = this.dataConfig.getConfig().getConfigurationSection(currencyId + ".data");
            // A currency with no "data" section gets no entry in the map at all, while one whose
            // data section is empty gets an empty list.
            if (configurationSection == null) {
                continue;
            }

            for (String playerName : configurationSection.getKeys(false)) {
                double value = this.getCurrencyValue(currencyId, playerName);

                if (!mapSort.containsKey(value)) {
                    mapSort.put(value, new ArrayList<>());
                }

                mapSort.get(value).add(playerName);
            }

            // Ranks are consecutive and never shared. In DSC order with a=50, b=50 and c=20, a
            // gets rank 1, b gets rank 2 and c gets rank 3; a and b keep the order in which the
            // section lists them.
            int rank = 1;
            for (Double val : mapSort.keySet()) {
                for (String name : mapSort.get(val)) {
                    // The formatted value is computed by reading the player's balance and the
                    // currency's format again, which gives the same number as val.
                    balTopList.add(CurrencyPlayerData.builder()
                            .rank(rank)
                            .name(name)
                            .value(val)
                            .currencyId(currencyId)
                            .formattedValue(this.getFormattedCurrencyValue(currencyId, name))
                            .build());
                    rank++;
                }
            }
            internalHash.put(currencyId, balTopList);
        }

        // The whole map is handed over in one call, after every currency has been built.
        this.currencyHash.setMapList(internalHash);
    }

    @Override
    public void save() {
        // The setters already save on each write, so this only writes out the current in-memory
        // config.
        this.dataConfig.save();
    }

    @Override
    public void setSortFormat(String currencyId, CurrencySortFormat sortFormat) {
        if (this.dataConfig.getConfig().contains(currencyId)) {
            // The sort order is stored as the enum's toString, and loadSortedList reads it back
            // through CurrencySortFormat.getOption.
            this.dataConfig.getConfig().getConfigurationSection(currencyId).set("sort", sortFormat.toString());
            this.dataConfig.save();
        }
    }

    @Override
    public boolean isCurrency(String currency) {
        // contains takes a config path, so a dotted id such as "gold.data" counts as a currency
        // whenever that nested path exists.
        return this.dataConfig.getConfig().contains(currency);
    }

    @Override
    public List<CurrencyPlayerData> getCurrencyList(String currencyId, int start, int end) {
        // How start and end are applied is decided by the currency hash.
        return this.currencyHash.getCurrencyList(currencyId, start, end);
    }

    @Override
    public CurrencyPlayerData getCurrencyRank(String currencyId, int rank) {
        return this.currencyHash.getCurrencyRank(currencyId, rank);
    }
}
