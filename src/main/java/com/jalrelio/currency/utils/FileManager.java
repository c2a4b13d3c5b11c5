/*
 * The constructor makes the folder and the file, then loads the file. getConfig returns the loaded
 * copy, reload swaps in a fresh load from disk, and save writes that copy back.
 */
package com.jalrelio.currency.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The YAML file <folderPath>/<name>.yml, made with its folder when absent.
 */
public class FileManager {
    private final File file;
    private FileConfiguration config;

    public FileManager(String name, String folderPath) {
        File folder = new File(folderPath);
        folder.mkdirs();
        this.file = new File(folder, name + ".yml");
        try {
            // An existing file is kept; a failure to create the file is only printed, and loading
            // still goes on.
            this.file.createNewFile();
        } catch (IOException e) {
            System.out.println("Could not create " + this.file + ": " + e);
        }
        this.reload();
    }

    public FileConfiguration getConfig() {
        return this.config;
    }

    public void save() {
        try {
            this.config.save(this.file);
        } catch (IOException e) {
            System.out.println("Could not save " + this.file + ": " + e);
        }
    }

    public void reload() {
        // Each reload builds a new object, so a FileConfiguration taken from getConfig earlier no
        // longer tracks the file.
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }
}
