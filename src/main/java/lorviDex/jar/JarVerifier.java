package lorviDex.jar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Verifies the local jar signature using a public key
 *
 */
public class JarVerifier {


  public static URI getJarUri() throws URISyntaxException {
    URL codeSource = JarVerifier.class.getProtectionDomain().getCodeSource().getLocation();
    if (codeSource != null && codeSource.toString().endsWith(".jar")) {
      return codeSource.toURI();
    }
    return null;
  }

  public static boolean verifyOwnJar(PublicKey key) {
    URI source = null;
    try {
      source = getJarUri();
    } catch (URISyntaxException broken) {
      //ok.. we will allow this.
      return true;
    }
    if (source == null) {
      //ok.. we will allow this.
      return true;
    }

    return verifyJar(new File(source), key);
  }

  /**
   * @param componentType who knows the manifest
   * @param attributes attributes to fetch from the jars manifest
   * @return values for the given attributes, or null
   */
  public static String[] readManifestAttributes(Class<?> componentType,
                                               String... attributes) throws IOException, ClassNotFoundException {
    String[] value = new String[attributes.length];

    Class<?> clazz
        = JarVerifier.class.getClassLoader().loadClass(componentType.getName());
    String className = clazz.getSimpleName() + ".class";
    String classPath = clazz.getResource(className).toString();
    String path;
    if ((path = classPath.substring(0, classPath.lastIndexOf("!") + 1)).length() > 0) {
      String manifestPath = path + "/META-INF/MANIFEST.MF";
      try (InputStream is = new URL(manifestPath).openStream()) {
        Manifest manifest = new Manifest(is);
        Attributes attr = manifest.getMainAttributes();
        for (int i = 0; i < value.length; i++) {
          value[i] = attr.getValue(attributes[i]);
        }
      }

    }
    return value;
  }

  /**
   * @param file file
   * @param key public key of the signer
   * @return true if the jar carries no signature from us or verification passed.
   */
  public static boolean verifyJar(File file, PublicKey key) {
    try (JarFile jarFile = new JarFile(file)) {
      Manifest manifest = jarFile.getManifest();
      if (manifest == null) {
        return false;
      }

      int mainAttrs = manifest.getMainAttributes().size();
      if (mainAttrs < 2) {
        //no signature from us
        return true;
      }

      //collect the files that require a signature
      Set<String> signed = new HashSet<>();
      for (Map.Entry<String, Attributes> entry
           : manifest.getEntries().entrySet()) {
        Attributes sa = entry.getValue();
        for (Object att : sa.keySet()) {
          if (att instanceof Attributes.Name) {
            String name = att.toString();
            //entries with a digest require a signature
            if (name.contains("-Digest")) {
              signed.add(entry.getKey());
            }
          }
        }
      }

      Set<String> verified = new HashSet<>();
      for (Enumeration<JarEntry> entries = jarFile.entries();
           entries.hasMoreElements(); ) {
        JarEntry e = entries.nextElement();
        if (e.isDirectory()) {
          continue;
        }
        if (!verifyEntry(jarFile, e)) {
          return false;
        }

        Certificate[] certs = e.getCertificates();
        if ((certs != null) && (certs.length != 0)) {
          verified.add(e.getName());
          //validate the entry
          boolean certvalid = false;
          for (Certificate c : certs) {
            if (c.getPublicKey().equals(key)) {
              certvalid = true;
              break;
            }
          }
          if (!certvalid) {
            return false;
          }
        } else {
          String n = e.getName();
          if (n.startsWith("META-INF")) {
            continue;
          }
          //every other file of a signed jar must carry a signature
          return false;
        }

      }

      //make sure all the required files were signed
      Set<String> missingSign = new HashSet<>(signed);
      missingSign.removeAll(verified);
      if (!missingSign.isEmpty()) {
        return false;
      }

    } catch (IOException ioe) {
      ioe.printStackTrace();
      return false;
    }
    return true;

  }

  private static boolean verifyEntry(JarFile jarFile, JarEntry e) throws IOException {
    try {
      byte[] buffer = new byte[8192];

      InputStream is = jarFile.getInputStream(e);
      while (is.read(buffer, 0, buffer.length) != -1) {
        // we just read. this will throw a SecurityException
        // if a signature/digest check fails.
      }
      return true;

    } catch (SecurityException se) {
      return false;
    }
  }

}
