/*
 * Runs the applet end to end. start() hosts a new JalteLin_2 in a packed Frame, with parameters
 * from name/value pairs and a proxy AppletContext. Each test then checks chart and map parsing,
 * drawing, the properties dialog and scrolling, reading private pane fields by reflection. The
 * frame field holds the Frame from the latest start(), and close() disposes it after each test.
 * showDocument URLs collect in shownDocuments, where the dialog test inspects them.
 */
package JalteLin;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// Each job through JalteLin_2 and its panes, the applet in a shown Frame as a browser hosts it.
class AppletTest {
   /**
    * Filled by the context proxy with each showDocument URL, in call order.
    */
   private final List<String> shownDocuments = new ArrayList<>();
   private Frame frame;

   private JalteLin_2 start(String... nameValues) throws Exception {
      Map<String, String> params = new HashMap<>();
      // Arguments alternate name then value; an odd count throws ArrayIndexOutOfBoundsException on
      // the last name.
      for (int i = 0; i < nameValues.length; i += 2) {
         params.put(nameValues[i], nameValues[i + 1]);
      }
      URL base = new URL("file:/tmp/page/");
      AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {AppletContext.class}, (proxy, method, args) -> {
               // Every AppletContext call lands in this handler: showDocument is recorded,
               // getImage loads through the default toolkit, and every other method returns null.
               if (method.getName().equals("showDocument")) {
                  shownDocuments.add(args[0].toString());
               }
               return method.getName().equals("getImage") ? Toolkit.getDefaultToolkit().getImage((URL) args[0]) : null;
            });
      JalteLin_2 applet = new JalteLin_2();
      applet.setStub(new AppletStub() {
         public boolean isActive() { return true; }
         public URL getDocumentBase() { return base; }
         public URL getCodeBase() { return base; }
         public String getParameter(String name) { return params.get(name); }
         public AppletContext getAppletContext() { return context; }
         public void appletResize(int width, int height) { }
      });
      frame = new Frame();
      applet.setPreferredSize(new java.awt.Dimension(400, 300));
      frame.add(applet);
      frame.pack();
      // Showing the frame, init() and validate() run as one task on the event thread, so init
      // starts with the applet already displayed and no other event runs between the steps.
      EventQueue.invokeAndWait(() -> {
         frame.setVisible(true);
         applet.init();
         frame.validate();
      });
      return applet;
   }

   @AfterEach
   void close() {
      frame.dispose();
   }

   /**
    * getDeclaredField sees only fields declared on the object's own class, so an inherited field
    * throws NoSuchFieldException.
    */
   private static Object field(Object owner, String name) throws Exception {
      Field f = owner.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(owner);
   }

   /**
    * Two series, drawn in order 1 then 0, over four points at an 1800-second interval; each point
    * is its time in seconds followed by one value per series, and point 2 has a single value.
    */
   private JalteLin_2 chart() throws Exception {
      return start("timeCodes", "IJ", "interval", "1800", "dateData", "20261223", "seriesCount", "2",
            "seriesOrder", "1:0", "pointCount", "4", "autoScale", "0", "fixedScale", "200",
            "0", "28800,5,6", "1", "30600,47,8", "2", "32000,9", "3", "34200,1,2");
   }

   @Test
   void chartFromParameters() throws Exception {
      GraphPane pane = chart().graphPane;
      assertArrayEquals(new int[] {1, 0}, (int[]) field(pane, "m_seriesOrder"));
      assertEquals(28800, field(pane, "m_startTime"));
      // The expected end 36000 is the last stored time 34200 plus one 1800-second interval.
      assertEquals(36000, field(pane, "m_endTime"));
      int[] times = (int[]) field(pane, "m_dataTimes");
      // Only three times are compared, and they skip 32000, the point carrying one value where two
      // series are declared.
      assertArrayEquals(new int[] {28800, 30600, 34200}, new int[] {times[0], times[1], times[2]});
      assertArrayEquals(new float[] {47, 8}, ((float[][]) field(pane, "m_dataValues"))[1]);
      // Each row is one interval column counted from the start time and holds a pair of record
      // indices, with -1,-1 when empty: 30600 falls in column (30600-28800)/1800 = 1 and 34200 in
      // column 3.
      int[][] columns = (int[][]) field(pane, "m_dataRecs");
      assertArrayEquals(new int[] {0, 1}, columns[0]);
      assertArrayEquals(new int[] {1, 2}, columns[1]);
      assertArrayEquals(new int[] {-1, -1}, columns[2]);
      assertEquals(2, columns[3][0]);
   }

   @Test
   void chartDrawing() throws Exception {
      GraphPane pane = chart().graphPane;
      // Paints once offscreen before m_max and m_intervals are read.
      EventQueue.invokeAndWait(() -> pane.paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics()));
      // Times use a 12-hour clock with AM/PM and no leading zero, so hour 0 shows as 12 and hour
      // 13 as 1.
      assertEquals("8:00 AM", pane.formatTime(new GregorianCalendar(2026, 11, 23, 8, 0)));
      assertEquals("1:05 PM", pane.formatTime(new GregorianCalendar(2026, 11, 23, 13, 5)));
      assertEquals("12:30 AM", pane.formatTime(new GregorianCalendar(2026, 11, 23, 0, 30)));
      assertEquals("12/23/2026", pane.formatDate(new GregorianCalendar(2026, 11, 23)));
      assertEquals(50f, field(pane, "m_max"), "largest value 47 rounds up to 50");
      float[] axis = (float[]) field(pane, "m_intervals");
      assertEquals(10f, axis[0]);
      // With m_autoScale at 1, the expected maximum becomes the fixedScale parameter 200 instead
      // of the 50 reached from the data.
      pane.m_autoScale = 1;
      pane.onViewportChanged();
      assertEquals(200f, field(pane, "m_max"));
   }

   @Test
   void propertiesDialog() throws Exception {
      JalteLin_2 applet = chart();
      GraphPane pane = applet.graphPane;
      EventQueue.invokeAndWait(() -> {
         // Cancel must leave draw style 2 and interval 1800 untouched and show no page.
         ChartPropDlg cancelled = new ChartPropDlg(frame, "", 1, 600, 300, 1, 500);
         new ChartPropListener(pane, cancelled).actionPerformed(
               new ActionEvent(cancelled, ActionEvent.ACTION_PERFORMED, cancelled.cancelCommand));
      });
      assertEquals(2, pane.m_drawStyle);
      assertEquals(1800, pane.interval);
      assertTrue(shownDocuments.isEmpty());
      EventQueue.invokeAndWait(() -> {
         // Arguments after the title match the asserted results in order: draw style 0, interval
         // 3600, column width 100, auto scale 1, fixed scale 500.
         ChartPropDlg dialog = new ChartPropDlg(frame, "", 0, 3600, 100, 1, 500);
         new ChartPropListener(pane, dialog).actionPerformed(
               new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, dialog.okCommand));
      });
      assertEquals(0, pane.m_drawStyle);
      assertEquals(3600, pane.interval);
      assertEquals(100, pane.m_columnWidth);
      assertEquals(1, pane.m_autoScale);
      assertEquals(500, pane.m_scale);
      int[][] columns = (int[][]) field(pane, "m_dataRecs");
      // At 3600 seconds the records at 28800 and 30600 both fall in column 0, so its pair becomes
      // 0,2.
      assertArrayEquals(new int[] {0, 2}, columns[0], "the two first points share the first hour");
      // OK reports the new settings through a single showDocument call whose URL carries each one
      // as name=value.
      assertEquals(1, shownDocuments.size());
      String state = shownDocuments.get(0);
      assertTrue(state.contains("columnWidth=100") && state.contains("interval=3600") && state.contains("drawStyle=0")
            && state.contains("autoScale=1") && state.contains("fixedScale=500"), state);
   }

   private JalteLin_2 map() throws Exception {
      // Each numbered parameter is one object: type, zoom, x, y, width, height, then tokens of
      // that type; object 3 has type 9, which no case handles.
      return start("view", "map", "title", "Plant",
            "0", "0,50,20,40,200,100,1,2,255,1,65280",
            "1", "1,100,0,0,300,200,3,1,16711680",
            "2", "2,100,10,300,80,20,Pump\\nNorth,128,14,1",
            "3", "9,100,900,900,10,10",
            "4", "3,200,100,100,60,40,Valve,icon,1,3");
   }

   @Test
   void mapFromParameters() throws Exception {
      MapPane pane = map().mapPane;
      assertEquals(5, pane.objects.size());
      MapObjectRect rect = (MapObjectRect) ((MapObject) pane.objects.elementAt(0)).region;
      // Zoom 50 halves 20,40,200,100 to 10,20,100,50.
      assertEquals(new java.awt.Rectangle(10, 20, 100, 50), rect.bounds);
      assertEquals(2, rect.borderWidth);
      assertEquals(0xff, rect.borderColor.getRGB() & 0xffffff);
      assertEquals(1, rect.fillEnabled);
      assertEquals(0x00ff00, rect.fillColor.getRGB() & 0xffffff);
      MapObjectLine line = (MapObjectLine) ((MapObject) pane.objects.elementAt(1)).region;
      assertEquals(3, line.lineWidth);
      assertEquals(0xff0000, line.color.getRGB() & 0xffffff);
      MapObjectText text = (MapObjectText) ((MapObject) pane.objects.elementAt(2)).region;
      // The backslash and n stay two literal characters in the stored text.
      assertEquals("Pump\\nNorth", text.text);
      assertEquals(14, text.fontSize);
      assertNull(((MapObject) pane.objects.elementAt(3)).region, "an unknown type is skipped");
      MapObjectIcon icon = (MapObjectIcon) ((MapObject) pane.objects.elementAt(4)).region;
      assertEquals("Valve", icon.text);
      // Zoom 200 doubles 100,100,60,40.
      assertEquals(new java.awt.Rectangle(200, 200, 120, 80), icon.bounds);
      // The expected 326 exceeds the largest extent, 320, reached by the icon's right edge and the
      // text's bottom, and takes nothing from the type-9 entry at 900.
      assertEquals(new java.awt.Dimension(326, 326), pane.computeContentSize());
   }

   @Test
   void mapDrawing() throws Exception {
      MapPane pane = map().mapPane;
      BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
      EventQueue.invokeAndWait(() -> pane.paint(image.getGraphics()));
      int titleHeight = pane.getFontMetrics(new java.awt.Font("Dialog", java.awt.Font.ITALIC, 12)).getHeight();
      // Point (60,45) lies inside the rectangle's bounds 10,20,100,50; it is shifted down by the
      // height of the italic 12-point Dialog title and must show the green fill.
      assertEquals(0x00ff00, image.getRGB(60, 45 + titleHeight) & 0xffffff);
      // Adds an icon only 8 pixels wide with a longer label, then paints again to check that
      // drawing it completes.
      pane.addObject(pane.applet, "3,100,0,0,8,40,Wide label,x,1,3");
      EventQueue.invokeAndWait(() -> pane.paint(image.getGraphics()));
   }

   @Test
   void scrolling() throws Exception {
      MapPane map = start("view", "map", "0", "0,100,600,500,40,30").mapPane;
      for (int key : new int[] {java.awt.Event.RIGHT, java.awt.Event.DOWN}) {
         // Presses each arrow key until the position stops changing, at most 200 times, so the
         // loop ends at the far edge.
         for (int moves = 0; moves < 200; moves++) {
            int lastX = map.scrollX, lastY = map.scrollY;
            EventQueue.invokeAndWait(() -> map.keyDown(new java.awt.Event(map, 0, java.awt.Event.KEY_ACTION, 0, 0, key, 0), key));
            if (lastX == map.scrollX && lastY == map.scrollY) {
               break;
            }
         }
      }
      java.awt.Dimension view = map.getViewportSize();
      // The one rectangle reaches 600+40 = 640 across and 500+30 = 530 down, so the view must end
      // at or past both edges.
      assertTrue(map.scrollX + view.width >= 640 && map.scrollY + view.height >= 530,
            map.scrollX + "," + map.scrollY + " " + view);
      // Disposed here because chart() opens a new frame and close() disposes only the latest.
      frame.dispose();
      GraphPane chart = chart().graphPane;
      java.awt.Scrollbar bar = chart.hScrollbar;
      // Maximum minus visible amount is the furthest position the scrollbar allows.
      EventQueue.invokeAndWait(() -> chart.handleEvent(new java.awt.Event(bar, java.awt.Event.SCROLL_ABSOLUTE,
            bar.getMaximum() - bar.getVisibleAmount())));
      int columns = (int) field(chart, "m_columnCount");
      int visible = (int) field(chart, "m_visibleColumnCount");
      // The first visible column must reach the last full page of columns, and at least column 1.
      assertTrue((int) field(chart, "m_firstColumn") >= Math.max(1, columns - visible), columns + " " + visible);
   }
}
