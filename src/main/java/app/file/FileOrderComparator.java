package app.file;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator for comparing two files. Folders are listed before files and
 * folders/files are sorted in ascending/alphabetical order.
 */
public final class FileOrderComparator implements Comparator<File>
{
  @Override public int compare(final File o1, final File o2)
  {
    // Entries of the same kind compare by lowercased name, so names differing only in case compare
    // as equal.
    if (o1.isDirectory() == o2.isDirectory()) {
      final String s1 = o1.getName().toLowerCase();
      final String s2 = o2.getName().toLowerCase();
      return s1.compareTo(s2);
    }

    // Directories sort before files.
    if (o1.isDirectory()) {
      return -1;
    } else {
      return 1;
    }
  }
}
