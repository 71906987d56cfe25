// Stand-in for a browser's applet host, which no Java 17 browser has: not the real host.
// It reads the <applet> tag (width, height) and <param> tags of the HTML page named on the
// command line, puts a new JalteLin_2 into a Frame of that size and calls init() and start()
// on the AWT event thread, as a browser does. showDocument and showStatus print their URL or text on standard output.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import JalteLin.JalteLin_2;

public class AppletViewer implements AppletStub, AppletContext {
   private final Map<String, String> params = new HashMap<>();
   private URL base;
   private Applet applet;

   public static void main(String[] args) throws Exception {
      File page = new File(args[0]).getAbsoluteFile();
      String html = Files.readString(page.toPath());
      AppletViewer viewer = new AppletViewer();
      viewer.base = page.getParentFile().toURI().toURL();
      Matcher tag = Pattern.compile("<applet\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
      if (!tag.find()) {
         throw new IllegalArgumentException("no <applet> tag in " + page);
      }
      Dimension size = new Dimension(Integer.parseInt(attribute(tag.group(1), "width")),
            Integer.parseInt(attribute(tag.group(1), "height")));
      Matcher param = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
      while (param.find()) {
         viewer.params.put(attribute(param.group(1), "name").toLowerCase(), attribute(param.group(1), "value"));
      }

      JalteLin_2 applet = new JalteLin_2();
      viewer.applet = applet;
      applet.setStub(viewer);
      Frame frame = new Frame(page.getName());
      frame.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            applet.stop();
            applet.destroy();
            System.exit(0);
         }
      });
      applet.setPreferredSize(size);
      frame.add(applet);
      frame.pack();
      // as a browser does: the applet's panel is shown first, then init(), validate() and start()
      EventQueue.invokeAndWait(() -> {
         frame.setVisible(true);
         applet.init();
         frame.validate();
         applet.start();
      });
   }

   private static String attribute(String attributes, String name) {
      Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))",
            Pattern.CASE_INSENSITIVE).matcher(attributes);
      if (!m.find()) {
         return null;
      }
      return m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
   }

   // AppletStub
   public boolean isActive() { return true; }
   public URL getDocumentBase() { return base; }
   public URL getCodeBase() { return base; }
   public String getParameter(String name) { return params.get(name.toLowerCase()); }
   public AppletContext getAppletContext() { return this; }
   public void appletResize(int width, int height) { }

   // AppletContext
   public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
   public void showDocument(URL url) { System.out.println(url); }
   public void showDocument(URL url, String target) { System.out.println(url); }
   public void showStatus(String status) { System.out.println(status); }
   public AudioClip getAudioClip(URL url) { return null; }
   public Applet getApplet(String name) { return null; }
   public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
   public void setStream(String key, InputStream stream) { }
   public InputStream getStream(String key) { return null; }
   public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
