/*
 * Manages the locale files in the lang directory under the data folder and loads the active one
 * into a LocalizedMessages bundle. saveMissingLocales extracts .properties entries from the plugin
 * jar that are not already in lang, then moves every .properties file from the data folder into
 * lang. loadLocale reads the file for the configured locale code. getBundle stays null until
 * loadLocale or setBundle sets it.
 */
package zenmebex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.PropertyResourceBundle;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LanguageManager {
    protected CratePlugin plugin;
    private File langDir;
    private File dataFolder;
    private LocalizedMessages bundle;

    public LanguageManager(CratePlugin plugin) {
        this.plugin = plugin;
        this.langDir = new File(plugin.getDataFolder() + "/lang/");
        this.dataFolder = plugin.getDataFolder();
    }

    public void loadLocale() throws IOException {
        JarFile jarFile = new JarFile(CratePlugin.getInstance().getFile());
        jarFile.close();
        String code = getLocaleCode();
        // With locale "de" this resolves to lang/l_de.properties; if that file is missing,
        // FileInputStream throws FileNotFoundException out of this method.
        String lang = langDir + File.separator + "l_" + code + ".properties";

        PropertyResourceBundle bundle = null;
        InputStream is = null;

        if (null != (is = new FileInputStream(new File(lang)))) {
            try {
                // The file is read through a UTF-8 Reader, so non-ASCII text in locale files needs
                // no escapes.
                bundle = new PropertyResourceBundle(new InputStreamReader(is, "UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                is.close();
            }
        }

        if (bundle != null) {
            setBundle(new LocalizedMessages(bundle));
        }
    }

    public void saveMissingLocales() {
        try {
            URL url = CratePlugin.class.getProtectionDomain().getCodeSource().getLocation();
            ZipInputStream zip = new ZipInputStream(url.openStream());
            ZipEntry entry = null;

            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                // has compares the full entry name with the file names in lang, so a locale
                // already present there is not extracted again and its edits are kept.
                if (name.endsWith("properties") && !has(name)) {
                    plugin.saveResource(name, false);
                }
            }
            zip.close();
            moveLocaleFiles();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean has(String locale) {
        File[] files = getLangDir().listFiles();
        for (File file : files) {
            if (file.getName().equals(locale)) {
                return true;
            }
        }
        return false;
    }

    private void moveLocaleFiles() {
        // A source file is deleted only after its copy succeeds; copyFile truncates and overwrites
        // any lang file of the same name.
        for (File file : dataFolder.listFiles()) {
            if (file.getName().endsWith("properties")) {
                try {
                    copyFile(file, new File(getLangDir() + File.separator + file.getName()));
                    file.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void copyFile(File source, File destination) throws IOException {
        if (!destination.exists()) {
            destination.createNewFile();
        }

        FileChannel src = null;
        FileChannel dest = null;

        try {
            src = new FileInputStream(source).getChannel();
            dest = new FileOutputStream(destination).getChannel();
            dest.transferFrom(src, 0, src.size());
        } finally {
            if (src != null) {
                src.close();
            }
            if (dest != null) {
                dest.close();
            }
        }
    }

    public boolean createLangDir() {
        return langDir.mkdir();
    }

    public File getLangDir() {
        // Creates the directory on first use; mkdir does not create missing parent directories.
        if (!langDir.isDirectory()) createLangDir();
        return langDir;
    }

    public String getLocaleCode() {
        return plugin.getConfigFile().getConfig().getString("locale", "en");
    }

    public LocalizedMessages getBundle() {
        return bundle;
    }

    public void setBundle(LocalizedMessages bundle) {
        this.bundle = bundle;
    }
}
