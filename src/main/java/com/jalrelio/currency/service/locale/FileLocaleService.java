/*
 * Answers message lookups from the YAML loaded by one FileManager and translates colour codes in
 * each result; reload and save go straight to that FileManager.
 */
package com.jalrelio.currency.service.locale;

import com.jalrelio.currency.Currency;
import com.jalrelio.currency.utils.FileManager;
import com.jalrelio.currency.utils.MessageUtil;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Messages of one language from locale_<language>.yml in the plugin folder, written from the jar's
 * default on first start.
 */
public class FileLocaleService implements ILocaleService {

    private FileManager localeFile;

    public FileLocaleService(Currency plugin, String language) {
        String fileName = "locale_" + language;
        // The jar's copy is written only when no file exists and the jar has one. An existing file
        // is kept, and for a language with no bundled file, FileManager creates an empty one.
        if (!new File(plugin.getMainFolder(), fileName + ".yml").exists() && plugin.getResource(fileName + ".yml") != null) {
            plugin.saveResource(fileName + ".yml", false);
        }
        this.localeFile = new FileManager(fileName, plugin.getMainFolder().getAbsolutePath());
    }

    @Override
    public String getLocale(String path) {
        // A missing key falls back to the key itself; for example, an absent "reload-message"
        // returns "reload-message".
        return MessageUtil.replaceColors(this.localeFile.getConfig().getString(path, path));
    }

    @Override
    public List<String> getHelpString() {
        return this.localeFile.getConfig().getStringList("help").stream()
                .map(MessageUtil::replaceColors)
                .collect(Collectors.toList());
    }

    @Override
    public void reload() {
        this.localeFile.reload();
    }

    @Override
    public void save() {
        this.localeFile.save();
    }
}
