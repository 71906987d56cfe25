package JalteLin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.StringTokenizer;
import java.util.Vector;

public class MapPane extends ScrollPane {
   public String title     = null;
   public String imageName;
   Image         image     = null;
   Vector        imageList = new Vector();
   Vector        objects   = new Vector();
   private Font        labelFont     = null;
   private FontMetrics labelMetrics  = null;
   private Font        titleFont     = null;
   private FontMetrics titleMetrics  = null;
   private boolean     initialized   = false;
   public JalteLin_2   applet        = null;
   private int         hitIndex;
   
   public MapPane() {
      this.imageName = decrypt("");
      this.hitIndex = -1;
      this.setBackground(Color.white);
   }

   void relayout() {
      this.onScrolled();
      Dimension size = this.getViewportSize();
      this.setSize(size.width, size.height);
      this.repaintView();
   }
   
   void  drawHLine(Graphics g, int y, int x1, int x2, Color c){
      Color oldColor = g.getColor();
      g.setColor(c);

      // draw the line
      if(x1 < x2)
         g.drawLine(x1, y, x2, y);
      g.setColor(oldColor);
   }

   void  drawVLine(Graphics g, int x, int y1, int y2, Color c){
      Color oldColor = g.getColor();
      g.setColor(c);

      // draw the line
      if(y1 < y2)
         g.drawLine(x, y1, x, y2);
      g.setColor(oldColor);
   }

   public boolean mouseDown(Event evt, int x, int y) {
      if (!this.contains(x, y)) {
         this.hitIndex = -1;
         return false;
      }
      this.hitIndex = this.hitTest(x + this.scrollX, y + this.scrollY);
      return true;
   }

   public boolean mouseMove(Event evt, int x, int y) {
      return true;
   }

   public boolean mouseUp(Event evt, int x, int y) {
      if (this.hitIndex != -1) {
         int newHitIndex = this.hitTest(x + this.scrollX, y + this.scrollY);
         if (newHitIndex != this.hitIndex) {
            return true;
         }
      }
      return true;
   }

   public void addObject(JalteLin_2 applet, String s) {
      StringTokenizer param = new StringTokenizer(s, ",");
      objects.addElement(new MapObject(applet, param));
   }

   public void initFonts(Graphics g) {
      if (this.initialized) {
         return;
      }
      this.initialized = true;
      this.labelFont = new Font(decrypt(""), Font.PLAIN, 10);
      this.labelMetrics = g.getFontMetrics(this.labelFont);
      this.titleFont = new Font(decrypt(""), Font.ITALIC, 12);
      this.titleMetrics = g.getFontMetrics(this.titleFont);
      this.onScrolled();
   }

   public void paint(Graphics g) {
      this.initFonts(g);
      Graphics  og     = null;
      Dimension size   = this.getViewportSize();
      Image     memImg = null;
      if ((size.width <= 0) || (size.height <= 0)) {
         return;
      }
      memImg = this.createImage(size.width, size.height);
      og = (memImg != null) ? memImg.getGraphics() : g;
      Font oldFont = og.getFont();
      Color oldColor = og.getColor();
      int titleHeight = 0;
      og.setColor(Color.white);
      og.fillRect(0, 0, size.width, size.height);
      if ((this.titleMetrics != null) && (this.title != null)) {
         og.setFont(this.titleFont);
         titleHeight = this.titleMetrics.getHeight();
         og.setColor(Color.blue);
         og.drawString(this.title, -this.scrollX + 3, -this.scrollY + titleHeight);
      }
      og.setFont(this.labelFont);
      og.setColor(Color.white);
      int n = objects.size();
      Rectangle visRect = new Rectangle(size);
      visRect.translate(this.scrollX, this.scrollY - titleHeight);
      for (int i = 0; i < n; i++) {
         MapObject obj = (MapObject)objects.elementAt(i);
         if (obj.region != null && visRect.intersects(obj.region.bounds)) {
            obj.draw(this, og, -this.scrollX, -this.scrollY + titleHeight);
         }
      }
      og.setFont(oldFont);
      og.setColor(oldColor);
      if (memImg != null) {
         g.drawImage(memImg, 0, 0, this);
         og.dispose();
         memImg = null;
         og = null;
      }
   }

   public int hitTest(int x, int y) {
      return -1;
   }

   public void cleanup() {
   }

   public void reset() {
   }

   private void  fillPolygon(Graphics g, Polygon p, Color line, Color fill) {
      Color oldColor = g.getColor();
      g.setColor(fill);
      g.fillPolygon(p);

      g.setColor(line);
      g.drawPolygon(p);

      g.setColor(oldColor);
   }

   Dimension computeContentSize() {
      Dimension   size = new Dimension(0, 0);
      int         n = objects.size();
      for (int i = 0; i < n; i++) {
         MapObject mapObject = (MapObject)objects.elementAt(i);
         MapObject obj = mapObject.region;
         if (obj != null) {
            size.width = Math.max(size.width, obj.bounds.x);
            size.width = Math.max(size.width, obj.bounds.x + obj.bounds.width);
            size.height = Math.max(size.height, obj.bounds.y);
            size.height = Math.max(size.height, obj.bounds.y + obj.bounds.height);
         }
      }
      size.height += 6;
	   size.width += 6;
      return size;
   }

   public Frame getParentFrame() {
      Component c;
      for (c = this.getParent(); ((c != null) && !(c instanceof Frame)); c = c.getParent())
         ;
      return (Frame)c;
   }

   public void onViewportChanged() {
      this.onScrolled();
   }

   public void onScrolled() {
      this.contentWidth = Math.max(1, this.getViewportSize().width);
      this.contentHeight = Math.max(1, this.getViewportSize().height);
      this.resizeContent();
      Dimension visSize = this.getViewportSize();
      this.hScrollbar.setLineIncrement(8);
      this.vScrollbar.setLineIncrement(8);
      this.hScrollbar.setPageIncrement(Math.max(visSize.width - 16, 16));
      this.vScrollbar.setPageIncrement(Math.max(visSize.height - 16, 16));
   }        

   int centerX(Rectangle r, int width) {
      return r.x + r.width / 2 - width / 2;
   }        

   int  centerCoord(int origin, int size, int newSize) {
      return origin + size / 2 - newSize / 2;
   }

   public void resizeContent() {
      this.contentWidth = 1;
      this.contentHeight = 1;
	   Dimension contentSize = this.computeContentSize();
      this.contentHeight = Math.max(1, contentSize.height);
      this.contentWidth = Math.max(1, contentSize.width);
      if (this.titleMetrics != null) {
         this.contentHeight += this.titleMetrics.getHeight();
      }
   }

   protected void onLayoutChanged() {
      this.repaintView();
   }

   /* Decodes a string XOR-obfuscated with a five-character key. */
   private static String decrypt(String s) {
      int key = 0;
      char[] cArray = s.toCharArray();
      for (int i = 0, n = cArray.length; i < n; i++) {
         switch (i % 5) {
            case 0:  key = 0x7b; break;
            case 1:  key = 0x6e; break;
            case 2:  key = 0x1d; break;
            case 3:  key = 0x3d; break;
            default: key = 0x70; break;
         }
         cArray[i] = (char)(cArray[i] ^ key);
      }
      return new String(cArray);
   }



}
