package app.file;

import app.util.StringUtils;

import java.io.File;

/**
 * Helper methods for interacting with file extensions.
 */
public final class FileExtensions
{
    /**
     * Returns the lowercase file extension for the name of the given {@code file}. Returns an empty string if the
     * name does not have an extension (no characters after the last '.').
     */
    public static String getExtension(final File file)
    {
        return getExtension(file.getName());
    }

    /**
     * Returns the lowercase file extension for the given {@code fileName}. Returns an empty string if the
     * {@code fileName} is empty or does not have an extension (no characters after the last '.').
     */
    public static String getExtension(final String fileName)
    {
        if (StringUtils.isEmpty(fileName)) {
            return "";
        }

        final String lowercaseFileName = fileName.toLowerCase();

        final int lastIndexOfDot = lowercaseFileName.lastIndexOf('.');
        // A trailing dot gives "", and a leading dot counts, so ".gitignore" gives "gitignore".
        // The result is always lowercase: "notes.TXT" gives "txt".
        if (lastIndexOfDot < 0 || lastIndexOfDot >= lowercaseFileName.length() - 1) {
            return "";
        } else {
            return lowercaseFileName.substring(lastIndexOfDot + 1);
        }
    }
}
