package zenmebex;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Utility for providing an interface with the {@link Logger} in a
 * {@link FileHandler}.
 * <p>
 * Provides basic functionality.
 */
public class FileLogger {
    private File file;
    /**
     * Logger.getLogger returns the same named logger for every instance, so all FileLoggers add
     * their handlers to one "Log" logger.
     */
    private Logger logger = Logger.getLogger("Log");
    private FileHandler handler;
    private String fileName;

    /**
     * Create a new instance of the FileLogger. This does not initialize the
     * {@link FileHandler} right away.
     */
    public FileLogger() {
        File directory = new File(CratePlugin.getInstance().getDataFolder()
                .getAbsolutePath() + "/logs/");
        // The timestamp is taken once, so each initialize() of this instance reopens the same
        // file.
        this.fileName = directory + "/" + currentTimestamp() + ".txt";
    }

    /**
     * Initialize the logger by registering a new {@link FileHandler} to the
     * logging.
     */
    public void initialize() {
        File directory = new File(CratePlugin.getInstance().getDataFolder()
                .getAbsolutePath() + "/logs/");
        SimpleFormatter formatter = new SimpleFormatter();

        file = new File(fileName);
        try {
            if (!directory.exists()) {
                directory.mkdirs();
            }

            // true means append, so reopening after info() keeps the earlier lines.
            handler = new FileHandler(file.getAbsolutePath(), true);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        logger.addHandler(handler);
        handler.setFormatter(formatter);
    }

    /**
     * Close the logger and it's associated {@link FileHandler}.
     *
     * @throws IOException
     *         if the file is not able to be accessed due to an IOException
     */
    public void close() throws IOException {
        if (handler != null) {
            handler.close();
            // After close, getLogger() returns null and info() can no longer log.
            logger = null;
        }
        file = null;
    }

    /**
     * Return the logging instance.
     *
     * @return the {@link Logger}
     */
    public Logger getLogger() {
        return logger;
    }

    /**
     * Log the information to the file handler.
     *
     * @param message
     *         message to store
     */
    public void info(String message) {
        if (file == null)
            initialize();
        logger.info(message);
        // Each message closes the handler and clears file, so the next info() opens a fresh
        // appending handler on the same path.
        logger.removeHandler(handler);
        if (handler != null) handler.close();
        file = null;
    }

    private String currentTimestamp() {
        // The pattern avoids colons so the result is usable as a file name.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        return s.format(new Date());
    }
}
