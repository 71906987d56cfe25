package JalteLin;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class JalteLin_2 extends Applet implements Runnable {
   private Hashtable imageCache = new Hashtable();

   public  GraphPane  graphPane = null;
   public  MapPane    mapPane = null;

   private final String text1 = decode("");
   private final String text2 = decode("");
   private final String text3 = decode("");
   private final String text4 = decode("");
   private final String text5 = decode("");
   private final String text6 = decode("");
   private final String text7 = decode("");
   private final String text8 = decode("");
   private final String text9 = decode("");
   private final String text10 = decode("");
   private final String text11 = decode("");
   private final String text12 = decode("");
   private final String text13 = decode("");
   private final String text14 = decode("");
   private final String text15 = decode("");
   private final String text16 = decode("");
   private final String text17 = decode("");
   private final String text18 = decode("");

   public JalteLin_2() {
      this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
   }

   public String[][] getParameterInfo() {
      String[][] pinfo = {
         {decode(""), decode(""), decode("")},
         {decode(""), decode(""), decode("")},
         {decode(""), decode(""), decode("")},
         {decode(""), decode(""), decode("")},
         {decode(""), decode(""), decode("")},
         {decode(""), decode(""), decode("")}, 
         {decode(""), decode(""), decode("")},   
      };
      return pinfo;
   }

   public final Image loadImage(String fileName) {
      if (fileName.length() == 0) {
         return null;
      }
      Image image = null;
      if (this.imageCache.containsKey(fileName)) {
         return (Image)this.imageCache.get(fileName);
      } 
      try {
         image = this.getImage(new URL(this.getCodeBase(), fileName)); 
         this.imageCache.put(fileName, image); 
      } catch (MalformedURLException e) { 
         image = null;
      }
      return image;
   }

   public String getAppletInfo() {
      return decode("");
   }

   public void graphStateToCookies() {
      if (this.graphPane == null) {
         return;
      }
      String s = decode("");

      s += decode("l");
      s += decode(" \u0007=<@2\u001d9.\u007f R") + ( (this.graphPane.m_showMissingRecs) ? "1" : "0");
      s += decode("u\u000c='x>\u0001\u0005\"i'\u0007o") + this.graphPane.m_columnWidth;
      s += decode("u\u0006<?h!\u00193'0") + this.graphPane.interval;
      s += decode("u\u000b *z\u0000\u001b+'hn") + this.graphPane.m_drawStyle;
      s += decode("u\u000e'?b\u0000\u000c3'hn") + this.graphPane.m_autoScale;
      s += decode("u\u0009;3h7<1*a6R") + this.graphPane.m_scale;
      URL url = null;
      try {
         URL pageUrl = this.getDocumentBase();
         url = new URL(pageUrl, s);
         this.getAppletContext().showDocument(url, decode("\u000c\u001c7'k"));
      } catch (MalformedURLException e) {
         this.showStatus(decode("") + s);
      }
   }

   public void start() {
      new Thread(this).start();
   }

   public void run() {
      if (this.mapPane == null) {
         return;
      }
      MediaTracker   mt = new MediaTracker (this);
      Enumeration e = this.imageCache.elements();
      while(e.hasMoreElements ()) {
         mt.addImage((Image)e.nextElement (), 0);
      }
      try {
         mt.waitForAll ();
      } catch (InterruptedException ex) {}
   }

   public void init() {
      this.setLayout(new BorderLayout(0, 0));
      String view = this.getParameter(decode("%\u00067<"));
      if (view != null && view.equals(decode(">\u000e\""))) {
         this.mapPane = new MapPane();
         this.mapPane.applet = this;
         this.add(decode("\u0010\n<?h!"), this.mapPane);
         String fileName = this.getParameter(decode(":\u00023,h"));
         if (fileName != null) {
            this.mapPane.imageName  = fileName;
            this.mapPane.image = this.loadImage(this.mapPane.imageName);
         }
         String title = this.getParameter(decode("'\u0006&'h"));
         if (title != null) {
            this.mapPane.title = decode("") + title;
         }
         String varList = this.getParameter(decode(":\u000c=%~"));
         if (varList != null) {
            StringTokenizer st = new StringTokenizer(varList, ",");
            while (st.hasMoreTokens ()) {
               String imgName = st.nextToken();
               fileName = imgName + decode("");
               Image image = this.loadImage(fileName);
               this.mapPane.imageList.addElement(image);
            }
         }
         int i = 0;
         while (true) {
            String s=this.getParameter(decode("") + Integer.toString(i));
            if(s == null || s.length() == 0) {
               break;
            }
            this.mapPane.addObject(this, s);
            i++;
         }
         this.mapPane.relayout();
         return;
      }
      this.graphPane = new GraphPane();
      this.graphPane.m_protoApp = this;
      this.add(decode("\u0010\n<?h!"), this.graphPane);

      String param = this.getParameter(decode(" \u0007=<@2\u001d9.\u007f "));
      if ((param != null) && param.equals(decode("b")))
      this.graphPane.m_showMissingRecs = true;
      param = this.getParameter(decode("'\u0006?.N<\u000b78"));
      if (param != null)
         this.graphPane.m_timeCodes = param;
      param = this.getParameter(decode("'\u0006&'h"));
      if (param != null)
         this.graphPane.m_title = param;
      param = this.getParameter(decode("*#3)h?"));
      if (param != null)
         this.graphPane.m_yLabel = param;
      param = this.getParameter(decode("7\u000e&.I2\u001b3"));
      if (param != null)
         this.graphPane.m_dateData = param;
      param = this.getParameter(decode(":\u0001&.\u007f%\u000e>"));
      if (param != null)
         this.graphPane.oldInterval = this.graphPane.interval = Integer.parseInt(param);
      param = this.getParameter(decode("7\u001d3<^'\u0016>."));
      if (param != null)
         this.graphPane.m_drawStyle = Integer.parseInt(param);
      param = this.getParameter(decode("2\u001a&$^0\u000e>."));
      if (param != null)
         this.graphPane.m_autoScale = Integer.parseInt(param);
      param = this.getParameter(decode("5\u0006*.i\u0000\u000c3'h"));
      if (param != null)
         this.graphPane.m_scale = Integer.parseInt(param);
      param = this.getParameter(decode("0\u0000>>`=8;/y;"));
      if (param != null)
         this.graphPane.m_columnWidth = Integer.parseInt(param);
      int seriesCount = 1;
      param = this.getParameter(decode(" \n \"h ,=>c'"));
      if(param != null)
         seriesCount = Integer.parseInt(param);
      int pointCount = 1;
      param = this.getParameter(decode("#\u0000;%y\u0010\u0000'%y"));
      if (param != null)
         pointCount = Integer.parseInt(param);
      param = this.getParameter(decode(" \n \"h   /h!"));
      this.graphPane.setData(pointCount, seriesCount, param);
      this.graphPane.initialize();
      int xval = 0;
      float[] slist = new float[this.graphPane.m_seriesCount];
      int di = 0;
      float maxValue = 10.0f;
      for (int pind = 0; pind < this.graphPane.m_pointCount; pind++) {
         param = this.getParameter(decode("") + Integer.toString(pind));
         if(param == null)
            break;
         StringTokenizer st = new StringTokenizer (param, ",");
         int ti;
         for(ti = 0; ti < this.graphPane.m_seriesCount + 1; ti++) {
            // an incomplete row is skipped
            String t = st.hasMoreTokens() ? st.nextToken() : null;
            if (t == null) {
               ti -= 1;
               break;
            }
            switch (ti) {
               case 0:
                  xval = Integer.parseInt(t);
                  break;
               default:
                  slist [ti - 1] = Float.valueOf(t).floatValue();
                  if(maxValue < slist [ti - 1]) {
                     maxValue = slist [ti - 1];
                  }
                  break;
            }
         }
         if(ti == this.graphPane.m_seriesCount + 1) {
            this.graphPane.setPointValues(di++, xval, slist);
         }
      }
      this.graphPane.computeGroups(maxValue);
   }

   /**
    * this method decodes the given XOR encoded string
    * 
    * @param encoded_string the encoded string
    * @return the decoded string
    */
   private static String decode(String encoded_string) {
        int xor_key = 0;
        
        char[] carray = encoded_string.toCharArray();
        int size = carray.length;
        for (int i = 0; i < size; i++) {
            switch(i % 5) {
                case 0: xor_key = 'S'; break;
                case 1: xor_key = 'o'; break;
                case 2: xor_key = 'R'; break;                
                case 3: xor_key = 'K'; break;
                default: xor_key = '\r'; break;
            }
            carray[i] = (char)(carray[i] ^ xor_key);
        }
        return new String(carray);
    }

}
