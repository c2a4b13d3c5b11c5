/*
 * Registers a PlaceholderAPI expansion under the identifier "currdata" and answers each request
 * with the first of four handlers whose check accepts the identifier. Author and version come from
 * the plugin's description. Each handler reads the shared static currency service when it is
 * called.
 */
package com.jalrelio.currency.placeholders;

import com.jalrelio.currency.placeholders.currency.CurrencyRankPlaceHolder;
import com.jalrelio.currency.placeholders.currency.CurrencyRawValuePlaceHolder;
import com.jalrelio.currency.placeholders.currency.CurrencyValuePlaceHolder;
import com.jalrelio.currency.placeholders.currency.TotalCurrencyPlaceHolder;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CurrencyPlaceHolders extends PlaceholderExpansion {

    private JavaPlugin plugin;

    private static final String IDENTIFIER = "currdata";

    private List<IPlaceHolder> placeHolderList;

    public CurrencyPlaceHolders(JavaPlugin plugin) {
        this.placeHolderList = new ArrayList<>();
        this.plugin = plugin;
        // Order sets precedence: an identifier is tested for the total count, then as a bare
        // currency id, then as rank_, then as raw_. For example, a currency whose id is
        // "totalcurrency" would answer with the count, not the balance.
        this.placeHolderList.add(new TotalCurrencyPlaceHolder());
        this.placeHolderList.add(new CurrencyValuePlaceHolder());
        this.placeHolderList.add(new CurrencyRankPlaceHolder());
        this.placeHolderList.add(new CurrencyRawValuePlaceHolder());
    }

    /**
     * Returning true keeps the expansion registered when PlaceholderAPI reloads.
     */
    @Override
    public boolean persist() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
    public String getAuthor() {
        // Authors is a List, so its toString gives bracketed text such as "[a, b]".
        return this.plugin.getDescription().getAuthors().toString();
    }

    @Override
    public String getVersion() {
        return this.plugin.getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        for (IPlaceHolder placeHolder : placeHolderList) {
            if (placeHolder.check(player, identifier)) {
                return placeHolder.execute(player, identifier);
            }
        }
        // An identifier that no handler accepts yields an empty string, not null.
        return "";
    }

}
