/*
 * Acts as the Bukkit plugin entry point, wiring the currency and locale services, commands,
 * placeholders and a listener when the plugin is enabled. onEnable stores the static instance,
 * writes the default config, loads it through FileManager, then builds a file-backed currency
 * service and a repeating BaltopLoader task. The locale service is built from the configured
 * language. Both services are published through static setters on CurrencyService and
 * LocaleService, and onDisable and reload read them back from there. mainConfig must exist before
 * either prepare method runs, since both read settings from it.
 */
package com.jalrelio.currency;

import com.jalrelio.currency.commands.Command;
import com.jalrelio.currency.listener.MainListener;
import com.jalrelio.currency.placeholders.CurrencyPlaceHolders;
import com.jalrelio.currency.runnables.BaltopLoader;
import com.jalrelio.currency.runnables.IBaltopService;
import com.jalrelio.currency.service.currency.CurrencyService;
import com.jalrelio.currency.service.currency.FileCurrencyService;
import com.jalrelio.currency.service.locale.FileLocaleService;
import com.jalrelio.currency.service.locale.LocaleService;
import com.jalrelio.currency.utils.FileManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Currency extends JavaPlugin {
    /**
     * Static handle returned by getInstance; it stays null until onEnable runs.
     */
    private static Currency currency;

    public static Currency getInstance() {
        return currency;
    }

    public static void setInstance(Currency currency) {
        Currency.currency = currency;
    }

    private FileManager mainConfig;

    private BaltopLoader baltopLoader;


    private void prepareCurrencyService() {
        FileCurrencyService currencyService = new FileCurrencyService(this);
        baltopLoader = new BaltopLoader(currencyService);

        // The same value is used as both the initial delay and the repeat interval of the timer,
        // in server ticks.
        long period = mainConfig.getConfig().getLong("loadSortedDataTime");
        baltopLoader.runTaskTimer(this, period, period);
        CurrencyService.setCurrencyService(currencyService);
    }

    private void prepareLocale() {
        // Falls back to "EN" when no "lang" key is set.
        String language = mainConfig.getConfig().getString("lang", "EN");
        FileLocaleService fileLocaleService = new FileLocaleService(this, language);
        LocaleService.setILocaleService(fileLocaleService);
    }

    public File getMainFolder() {
        return getDataFolder();
    }

    @Override
    public void onEnable() {
        setInstance(this);

        // Load up Configuration
        saveDefaultConfig();
        mainConfig = new FileManager("config", getMainFolder().getAbsolutePath());

        // Prepare Services
        prepareCurrencyService();
        prepareLocale();

        // Setup Commands
        Command.registerCommands(this);

        // Check Dependencies
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            // The placeholder expansion is registered only when PlaceholderAPI is loaded, so the
            // plugin still starts without it.
            new CurrencyPlaceHolders(this).register();
        } else {
            System.out.println("No PlaceHolder API found");
        }

        // Register Listeners
        getServer().getPluginManager().registerEvents(new MainListener(), this);
    }

    @Override
    public void onDisable() {
        // The currency service is saved first, then the locale service, then the main config.
        CurrencyService.getCurrencyService().save();
        LocaleService.getILocaleService().save();
        mainConfig.save();
    }

    public void reload() {
        CurrencyService.getCurrencyService().reload();
        LocaleService.getILocaleService().reload();
        mainConfig.reload();

        // Restart baltop loading.
        long period = mainConfig.getConfig().getLong("loadSortedDataTime", 200L);
        // The old task is cancelled before a new one starts, so that two loaders never run on the
        // timer at once.
        baltopLoader.cancel();

        // The service is read back and cast, so it must implement IBaltopService, as the
        // FileCurrencyService published in onEnable does.
        baltopLoader = new BaltopLoader((IBaltopService) CurrencyService.getCurrencyService());
        baltopLoader.runTaskTimer(this, period, period);
    }
}
