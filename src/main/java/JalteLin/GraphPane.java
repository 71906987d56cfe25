package JalteLin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class GraphPane extends ScrollPane implements MouseListener
{
   private final int STYLE_BARS   = 0;
   private final int STYLE_LINES  = 1;
   private final int STYLE_SPIKES = 2;
   private final int SCALE_AUTOMATIC = 0;

   private Color m_markerColor = null;

   public String m_timeCodes         = "";

   private int m_startTime           = 0;
   private int m_endTime             = SECONDS_PER_DAY;

   public String m_title             = decrypt("");
   public String m_yLabel            = decrypt("");
   public String m_dateData          = decrypt("");

   public int    m_seriesCount       = 2;
   public int    m_pointCount        = 0;
   public int    m_columnWidth       = 150;
   public int    oldInterval         = 60 * 60;
   public int    interval            = 60 * 60;
   public float  m_valueScale        = 100;
   public int    m_autoScale         = 0;
   public int    m_drawStyle         = STYLE_SPIKES;
   public int    m_scale             = 100;
   public boolean m_showMissingRecs  = false;
   public boolean dialogActive       = false;

   private int   m_columnCount       = 0;
   private int   m_visibleColumnCount = 1;
   private int   scrollOffset        = 0;
   private int   m_intervalCount     = 0;
   private int   m_axisInterval      = 1;
   private float m_max               = 0;
   private float m_intervals[]       = null;
   private int   m_intervalTicks[]   = null;
   private int   m_columnGap         = 8;
   private int   m_firstColumn       = 0;
   private int   m_columnTimes[]     = null;
   private int   m_dataRecs[][]      = null;
   private int   m_dataTimes[]       = null;
   private float m_dataValues[][]    = null;
   private int   m_seriesOrder[]     = null;
   private float m_instantValues[]   = null;
   public  int   m_unitWidth         = 1;
   public  int   m_unitHeight        = 1;
   public  String m_unitLabel        =
      decrypt("");

   private final static String SEPARATOR = ":";
   private final static long   INTERVAL = 100;
   private final static int    MAX_SERIES = 32;
   private final static int    AXIS_INTERVALS = 6;
   private final static int    MINUTES_PER_DAY = 24 * 60;
   private final static int    SECONDS_PER_MIN = 60;
   private final static int    HOURS_PER_DAY   = 24;
   private final static int    SECONDS_PER_DAY = HOURS_PER_DAY * 
                                                 SECONDS_PER_MIN * 
                                                 SECONDS_PER_MIN;

   private Font          m_pTinyNormalFont;
   private FontMetrics   m_pTinyNormal;
   private Font          m_pSmallBoldFont;
   private FontMetrics   m_pSmallBold;
   private Font          m_pBigBoldFont;
   private FontMetrics   m_pBigBold;
   private Font          m_pTitleFont;
   private FontMetrics   m_pTitleMetrics;
   private Font          m_pColumnHeadFont;
   private FontMetrics   m_pColumnHeadMetrics;
   private Font          m_pAxisLabelFont;
   private FontMetrics   m_pAxisLabelMetrics;
   private Font          m_pAxisNumberFont;
   private FontMetrics   m_pAxisNumberMetrics;
   private Font          m_pColumnLabelFont;
   private FontMetrics   m_pColumnLabelMetrics;
   private Font          m_pHourDivFont;
   private FontMetrics   m_pHourDivMetrics;
   private Font          m_pDayDivFont;
   private FontMetrics   m_pDayDivMetrics;

   Rectangle m_titleRgn;
   Rectangle m_dateRgn;
   Rectangle m_clientRgn;
   Rectangle m_gridRgn;
   Rectangle m_hourDivRgn;
   Rectangle m_axisRgn;
   Rectangle m_fullRgn;
   int border = 2;

   private boolean initialized = false;

   public Color m_seriesColors[] = null;
   public int m_nextSeriesColor = 0;

   public boolean m_seriesActive[] = null;
   public JalteLin_2 m_protoApp = null;

   public Color m_boundsFrame = new Color(0, 0, 128);
   public Color m_labelText = Color.black;
   public Color m_activeText = Color.white;

   public boolean m_enabled = true;

   private int    m_selectRectRel = -1;
   private int    m_selectRectPress = -1;
   private int    m_selectRectDrag = -1;

   public void setData(int pointCount, int seriesCount, String seriesOrder)
   {
      if (m_timeCodes.length() > 0)
      {
         m_startTime = 60 * 60 * letterIndex(m_timeCodes.charAt(0));
         if (m_startTime < 0)
            m_startTime = 0;
         m_endTime = 60 * 60 * (1 + letterIndex(m_timeCodes.charAt(
            m_timeCodes.length() - 1)));
         if (m_endTime < 0)
            m_endTime = SECONDS_PER_DAY;
         if (m_startTime % interval > 0)
            m_startTime = interval * (m_startTime / interval);
         if (m_endTime % interval > 0)
            m_endTime = interval * (1 + (m_endTime / interval));
      }
      m_pointCount = pointCount;
      m_seriesCount = seriesCount;
      m_dataTimes = new int [m_pointCount];
      m_dataValues = new float [m_pointCount][];
      m_seriesOrder = new int [seriesCount];
      for (int i = 0; i < seriesCount; i++)
      {
         m_seriesOrder[i] = i;
      }
      m_instantValues = new float [m_pointCount];
      for (int i = 0; i < m_pointCount; i++)
      {
         m_dataValues[i] = new float [m_seriesCount];
      }
      if (seriesOrder == null)
      {
         return;
      }
      StringTokenizer st = new StringTokenizer(seriesOrder, SEPARATOR);
      int count = 0;
      while (count < seriesCount && st.hasMoreElements())
      {
         String seriesNumber = st.nextToken();
         if (seriesNumber == null || seriesNumber.length() == 0)
         {
            continue;
         }
         m_seriesOrder[count++] = Integer.valueOf(seriesNumber).intValue();
      }
   }

   void initialize()
   {
      super.visibleRect.y = 0;
      super.visibleRect.x = 0;
      super.visibleRect.width = 4;
      super.visibleRect.height = 0;
      Font font = new Font(decrypt(""), Font.PLAIN, 13);
      if (font != null)
      {
         setFont(font);
      }
      computeColumns();
      onScrolled();
      Dimension dim = getViewportSize();
      setSize(dim.width, dim.height);
      repaintView();
   }

   private void drawAxisLabels(Graphics pGC)
   {
      Rectangle clipRect = pGC.getClipBounds();
      Rectangle unionRect = new Rectangle(m_axisRgn);
      unionRect.add(m_clientRgn);
      if (clipRect != null && !unionRect.intersects(clipRect))
      {
         return;
      }
      int lineHeight = m_pTinyNormal.getHeight();
      Color curColor = pGC.getColor();
      Font curFont = pGC.getFont();
      pGC.setFont(m_pTinyNormalFont);
      pGC.setColor(Color.white);
      pGC.drawString(m_yLabel, m_axisRgn.x + 3,
         m_axisRgn.y + lineHeight + 2);
      for (int i = 0; i < m_intervalCount; i++)
      {
         String val = Float.toString(m_intervals[i]);
         pGC.drawString(val, m_axisRgn.x + alignRight(val, m_pTinyNormal,
            m_axisRgn.width), m_intervalTicks[i] + lineHeight / 2 - 2);
      }
      pGC.setColor(curColor);
      pGC.setFont(curFont);
   }

   private void drawLineStyle(Graphics pGC, int columnNumber, int x, int width)
   {
      int prevPoint = findPrevPoint(columnNumber);
      int nextPoint = findNextPoint(columnNumber);
      Shape clip = pGC.getClip();
      pGC.setClip(x, m_gridRgn.y, width, m_gridRgn.height);
      for (int ser = 0; ser < m_seriesCount; ser++)
      {
         for (int point = prevPoint; point < nextPoint; point++)
         {
            if (point != -1 && point < m_pointCount && m_showMissingRecs && ser == 0)
            {
               if (m_dataValues[point][ser] == -1 &&
                  m_dataTimes[point] >= m_columnTimes[columnNumber] &&
                  m_dataTimes[point] < m_columnTimes[columnNumber]+interval)
               {
                  boolean line = true;
                  for (int ser2 = 0; ser2 < m_seriesCount; ser2++)
                  {
                     if (m_dataValues[point][ser2] != -1)
                     {
                        line = false;
                        break;
                     }
                  }
                  if (line)
                  {
                     pGC.setColor(m_markerColor);
                     int px = x + (m_dataTimes[point] -
                        m_columnTimes[columnNumber]) * (m_columnWidth - 2 *
                        m_seriesCount) / interval;
                     int y1 = m_gridRgn.y - 2;
                     int y2 = m_gridRgn.y + m_gridRgn.height + 2;

                     pGC.drawLine(px, y1, px, y2);
                     pGC.drawLine(px + 1, y1, px + 1, y2);
                  }
               }
            }
            if (point < m_pointCount)
            {
               int x1 = 0;
               int y1 = 0;
               int x2 = 0;
               int y2 = 0;
               if (point == -1)
               {
                  if (m_dataValues[point + 1][ser] < 0)
                     continue;
                  x1 = x + ser * 2 + (m_dataTimes[point + 1] - 
                     m_columnTimes[columnNumber]) * (m_columnWidth) / interval;
                  x2 = x1;
                  y1 = m_clientRgn.y + m_clientRgn.height;
                  y2 = valueToY(m_dataValues[point + 1][ser]);
               }
               else
               {
                  x1 = x + ser * 2 + (m_dataTimes[point] -
                     m_columnTimes[columnNumber]) * (m_columnWidth) / interval;
                  y1 = valueToY(m_dataValues[point][ser]);
                  if (point + 1 < m_pointCount && !(m_dataValues[point + 1][ser] < 0))
                  {
                     if (m_dataValues[point + 1][ser] < 0 &&
                        m_dataValues[point][ser] < 0)
                     {
                        continue;
                     }
                     x2 = x + ser * 2 + (m_dataTimes[point + 1] -
                        m_columnTimes[columnNumber]) * (m_columnWidth) / interval;
                     y2 = valueToY(m_dataValues[point + 1][ser]);
                  }
                  else if (m_dataValues[point][ser] < 0)
                  {
                     continue;
                  }
                  else
                  {
                     x2 = x1;
                     y2 = m_clientRgn.y + m_clientRgn.height;
                  }
                  if (point + 1 < m_pointCount && m_dataValues[point][ser] < 0)
                  {
                     x1 = x2;
                     y1 = m_clientRgn.y + m_clientRgn.height;
                  }
               }
               pGC.setColor(m_seriesColors[m_seriesOrder[ser]]);
               pGC.drawLine(x1, y1 + ser, x2, y2 + ser);
            }
         }
      }
      pGC.setClip(clip);
   }

   public void mouseReleased(MouseEvent e)
   {
   }

   String formatTime(GregorianCalendar pSysTime)
   {
      int hourOfDay = pSysTime.get(Calendar.HOUR_OF_DAY);
      String minuteString = new Format(decrypt("\u0006$r#")).format(
         pSysTime.get(Calendar.MINUTE));
      String amSign;
      String hourString;
      if (hourOfDay > 11 && hourOfDay < 24)
      {
         amSign = decrypt("\u0003D\r");
         if (hourOfDay > 12)
         {
            hourOfDay -= 12;
         }
         hourString = new Format(decrypt("\u0006p")).format(hourOfDay);
      }
      else
      {
         if (hourOfDay == 0)
         {
            hourOfDay = 12;
         }
         amSign = decrypt("\u0003U\r");
         hourString = new Format(decrypt("\u0006p")).format(hourOfDay);
      }
      return new StringBuffer().append(hourString).append(SEPARATOR).append(minuteString).append(amSign).toString();
   }

   String formatValue(long inValue)
   {
      if (inValue >= 10000)
      {
         long power = inValue / 1000;
         int powerLevel = 3;
         while (power >= 1000)
         {
            power /= 1000;
            powerLevel += 3;
         }
         String numberString = Long.toString(power);
         return new StringBuffer().append(numberString).append(SEPARATOR).append(Integer.toString(powerLevel)).toString();
      }
      else
      {
         return Long.toString(inValue);
      }
   }

   public void onUpdate()
   {
   }

   public void mouseEntered(MouseEvent e)
   {
   }

   public void mouseExited(MouseEvent e)
   {
   }

   void drawVLine(Graphics pGC, int x, int top,
      int bottom, Color pColor)
   {
      Color oldColor = pGC.getColor();
      pGC.setColor(pColor);
      if (top < bottom)
         pGC.drawLine(x, top, x, bottom);
      pGC.setColor(oldColor);
   }

   private void drawSeries(Graphics pGC, int columnNumber, int x, int width)
   {
      Color oldColor = pGC.getColor();
      pGC.setColor(Color.white);
      for (int i = 0; i < m_intervalCount; i++)
      {
         drawHLine(pGC, m_intervalTicks[i], x, x +
            width-1, Color.white);
      }
     
      if (m_drawStyle == STYLE_BARS)
      {
         drawBarStyle(pGC, columnNumber, x, width);
      }
      else if (m_drawStyle == STYLE_LINES)
      {
         drawLineStyle(pGC, columnNumber, x, width);
      }
      else if (m_drawStyle == STYLE_SPIKES)
      {
         drawSpikeStyle(pGC, columnNumber, x, width);
      }
      pGC.setColor(oldColor);
   }

   private void drawTitle(Graphics pGC)
   {
      pGC.setFont(m_pTitleFont);
      Color oldColor = pGC.getColor();
      pGC.setColor(Color.black);
      pGC.drawString(m_title, m_titleRgn.x, m_titleRgn.y +
         m_titleRgn.height);
      pGC.setColor(oldColor);
   }

   protected void onLayoutChanged()
   {
      m_firstColumn = Math.min(super.scrollX / m_columnWidth, Math.max(1,
         m_columnCount - m_visibleColumnCount + 1));
      if (m_firstColumn > m_columnCount-m_visibleColumnCount)
      {
         scrollOffset = m_clientRgn.width - m_columnWidth * (m_visibleColumnCount-1);
      }
      else
      {
         scrollOffset = 0;
      }
      repaintView();
   }

   private void fillOutlinedPolygon(Graphics pGC, Polygon pPoly,
      Color outlineColor, Color fillColor)
   {
      Color oldColor = pGC.getColor();
      pGC.setColor(fillColor);
      pGC.fillPolygon(pPoly);
      pGC.setColor(outlineColor);
      pGC.drawPolygon(pPoly);
      pGC.setColor(oldColor);
   }

   private void drawSpikeStyle(Graphics pGC, int columnNumber, int x, int width)
   {
      for (int point = m_dataRecs[columnNumber][0]; point < m_dataRecs[columnNumber][1];
         point++)
      {
         boolean blankRec = true;
         for (int ser = 0; ser < m_seriesCount; ser++)
         {
            if (m_dataValues[point][ser] >= 0)
            {
               pGC.setColor(m_seriesColors[m_seriesOrder[ser]]);
               int px = x + ser * 2 + (m_dataTimes[point] -
                  m_columnTimes[columnNumber]) * (m_columnWidth -
                  2 * m_seriesCount) / interval;
               pGC.drawLine(px, valueToY(m_dataValues[point][ser]),
                  px, m_clientRgn.y + m_clientRgn.height);
               blankRec = false;
            }
            else if (m_dataValues[point][ser] != -1)
            {
               blankRec = false;
            }
         }
         if (m_showMissingRecs && blankRec)
         {
            pGC.setColor(m_markerColor);
            int px = x + (m_dataTimes[point] -
               m_columnTimes[columnNumber]) * (m_columnWidth -
               2 * m_seriesCount) / interval;
            pGC.drawLine(px, m_gridRgn.y - 2,
               px, m_gridRgn.y + m_gridRgn.height + 2);
         }
      }
   }

   private void drawBarStyle(Graphics pGC, int columnNumber, int x, int width)
   {
      int widthPerBar = Math.max(3, width / (m_seriesCount + 1));
      Rectangle barRect = new Rectangle(0, 0, widthPerBar, 0);
      for (int ser = 0; ser < m_seriesCount; ser++)
      {
         float curValue = 0;
         int itemCount = 0;
         for (int point = m_dataRecs[columnNumber][0]; point < m_dataRecs[columnNumber][1];
            point++)
         {
            if (m_dataValues[point][ser] > 0)
            {
               curValue += m_dataValues[point][ser];
               itemCount++;
            }
         }
         if (itemCount > 0)
         {
            curValue /= itemCount;
         }
         pGC.setColor(m_seriesColors[m_seriesOrder[ser]]);
         barRect.x = x + widthPerBar / 2 + widthPerBar * ser;
         barRect.y = valueToY(curValue);
         barRect.height = m_clientRgn.y + m_clientRgn.height - barRect.y;
         pGC.fillRect(barRect.x, barRect.y, barRect.width, barRect.height);
         pGC.setColor(Color.gray);
         draw3DFrame(pGC, barRect.x, barRect.y, barRect.width, barRect.height - 1);
      }
   }

   public Frame getParentFrame()
   {
      Component parent = getParent(); 
      while (parent != null && !(parent instanceof Frame))
      {
         parent = parent.getParent();
      }
      return (Frame)parent;
   }

   private void fillLongArray(long array[], long newValue)
   {
      for (int i = 0; i < array.length; i++)
      {
         array[i] = newValue;
      }
   }

   private void fillFloatArray(float array[], long newValue)
   {
      for (int i = 0; i < array.length; i++)
      {
         array[i] = newValue;
      }
   }

   private void fillIntArray(int array[], int newValue)
   {
      for (int i = 0; i < array.length; i++)
      {
         array[i] = newValue;
      }
   }

   public void onViewportChanged()
   {
      m_titleRgn.width = m_pTitleMetrics.stringWidth(m_title);
      m_titleRgn.height = m_pTitleMetrics.getHeight();
      m_titleRgn.x = (getViewportSize().width - 
         m_titleRgn.width) / 2;
      m_titleRgn.y = 4;
      m_fullRgn.width = getViewportSize().width;
      m_fullRgn.height = m_titleRgn.y + m_titleRgn.height;
      int axisRegionWidth = m_pTinyNormal.stringWidth(decrypt("\u0012$pw:\r$")) + 4;
      m_axisRgn.x = 0;
      m_axisRgn.width = axisRegionWidth;
      m_clientRgn.x = m_axisRgn.x + m_axisRgn.width;
      m_clientRgn.width = getViewportSize().width - m_clientRgn.x;
      m_gridRgn.x = m_clientRgn.x;
      m_gridRgn.width = m_clientRgn.width + 1;
      m_dateRgn.x = m_clientRgn.x;
      m_dateRgn.width = m_clientRgn.width;
      m_hourDivRgn.x = 0;
      m_hourDivRgn.width = getViewportSize().width;
      int smallFontHeight = m_pTinyNormal.getHeight();
      m_dateRgn.y = m_titleRgn.y + m_titleRgn.height + 4;
      m_dateRgn.height = smallFontHeight;
      m_axisRgn.y = m_dateRgn.y + m_dateRgn.height;
      m_gridRgn.y = m_axisRgn.y;
      m_clientRgn.y = m_gridRgn.y + 2 * smallFontHeight;
      m_hourDivRgn.height = 2 * smallFontHeight + 2;
      m_hourDivRgn.y = getViewportSize().height - m_hourDivRgn.height;
      m_axisRgn.height = getViewportSize().height - m_axisRgn.y - 
         m_hourDivRgn.height;
      m_gridRgn.height = getViewportSize().height - m_gridRgn.y - 
         m_hourDivRgn.height;
      m_clientRgn.height = getViewportSize().height - m_clientRgn.y - 
         m_hourDivRgn.height;
      if (m_autoScale == SCALE_AUTOMATIC)
      {
         m_max = m_valueScale;
         m_max = roundUpScale(m_max);
      }
      else
      {
         m_max = m_scale;
      }
      int maxAxisIntervals[] = new int [5];
      maxAxisIntervals[0] = 0;
      maxAxisIntervals[1] = maxAxisIntervals[0];
      maxAxisIntervals[2] = maxAxisIntervals[1];
      maxAxisIntervals[3] = maxAxisIntervals[2];
      maxAxisIntervals[4] = maxAxisIntervals[3];
      switch(m_axisInterval)
      {
         case 1:
            maxAxisIntervals[0] = 10;
            maxAxisIntervals[1] = 5;
            maxAxisIntervals[2] = 2;
            maxAxisIntervals[3] = 1;
            break;
         case 2:
            maxAxisIntervals[0] = 4;
            maxAxisIntervals[1] = 2;
            maxAxisIntervals[2] = 1;
            break;
         case 5:
            maxAxisIntervals[0] = 5;
            maxAxisIntervals[1] = 1;
            break;
      };
      int lineHeight = m_pTinyNormal.getHeight();
      int intervalIndex;
      for (intervalIndex = 0; maxAxisIntervals[intervalIndex] > 0;
         intervalIndex++)
      {
         if (m_clientRgn.height > maxAxisIntervals[intervalIndex] * lineHeight)
         {
            m_intervalCount = maxAxisIntervals[intervalIndex];
            break;
         }
      }
      m_intervalCount = maxAxisIntervals[intervalIndex];
      fillFloatArray(m_intervals, 0);
      fillIntArray(m_intervalTicks, 0);
      if (m_intervalCount > 0)
      {
         float intervalSize = m_max / m_intervalCount;
         for (int i = 1; i <= m_intervalCount; i++)
         {
            m_intervals[i-1] = intervalSize * i;
            m_intervalTicks[i-1] = valueToY(intervalSize * i);
         }
      }
      m_visibleColumnCount = m_clientRgn.width / m_columnWidth + 
         (m_clientRgn.width % m_columnWidth == 0 ? 0 : 1);
      updateScrollSize();
      updateScrollBar(m_columnWidth, m_columnWidth *
         Math.max(m_visibleColumnCount - 1, 1), m_firstColumn *
         m_columnWidth);
   }

   public void computeColumns()
   {
      m_columnCount = (m_endTime - m_startTime) / interval + ((m_endTime -
         m_startTime) % interval == 0 ? 0 : 1);
      if (m_columnCount == 0)
      {
         m_columnCount = 1;
      }
      m_columnTimes = null;
      if (m_columnCount == 0)
      {
         return;
      }
      m_columnTimes = new int [m_columnCount + 1];
      m_dataRecs = new int [m_columnCount + 1][];
      for (int i = 0; i < m_columnCount+1; i++)
      {
         m_dataRecs[i] = new int [2];
         m_dataRecs[i][0] = -1;
         m_dataRecs[i][1] = -1;
         m_columnTimes[i] = m_startTime + i * interval;
      }
      for (int i = 0; i < m_columnCount + 1; i++)
      {
         m_columnTimes[i] = m_startTime+i*interval;
      }
      super.hScrollbar.setLineIncrement(m_columnWidth);
   }

   String formatDate(GregorianCalendar pSysTime)
   {
      String monthString = new Format(decrypt("\u0006p")).format(
         pSysTime.get(Calendar.MONTH) + 1);
      String dayString = new Format(decrypt("\u0006p")).format(
         pSysTime.get(Calendar.DAY_OF_MONTH));
      String yearString = new Format(decrypt("\u0006p")).format(
         pSysTime.get(Calendar.YEAR));
      return new StringBuffer().append(monthString).append("/").append(dayString).append("/").append(yearString).toString();
   }

   int centerInRect(Rectangle rect, int width)
   {
      return rect.x + rect.width / 2 - width / 2;
   }

   int centerOffset(int offsetStart, int measureSize, int elementSize)
   {
      return offsetStart + measureSize / 2 - elementSize / 2;
   }

   private float roundUpScale(float curValue)
   {
      int intervalId = 0;
      long exp = (long) log10Floor(curValue);
      float norm = (curValue == (int)Math.pow(10, exp) ? curValue :
         (int)Math.pow(10, exp + 1));
      float roundedValue = 0;
      if (curValue <= norm / 5)
      {
         roundedValue = norm / 5;
         intervalId = 2;
      }
      else if (curValue <= norm / 2)
      {
         roundedValue = norm / 2;
         intervalId = 5;
      }
      else
      {
         roundedValue = norm;
         intervalId = 1;
      }
      m_axisInterval = intervalId;
      return roundedValue;
   }

   public void updateScrollSize()
   {
      super.contentHeight = 1;
      super.contentWidth = Math.max(getViewportSize().width, m_columnWidth *
         m_columnCount);
      if (getViewportSize().width > m_columnWidth * m_columnCount)
      {
         super.contentWidth = getViewportSize().width;
      }
      else
      {
         super.contentWidth = m_columnWidth * (m_columnCount + 1);
      }
   }

   private int findPrevPoint(int columnIndex)
   {
      if (m_dataRecs[columnIndex][0] >= 0)
      {
         return m_dataRecs[columnIndex][0]-1;
      }
      while (columnIndex-- > 0 && m_dataRecs[columnIndex][1] < 0)
      {
      }
      if (columnIndex < 0)
      {
         return -1;
      }
      else
      {
         return m_dataRecs[columnIndex][1]-1;
      }
   }

   // Maps the hour letters 'A'..'X' to 0..23, anything else to -1.
   private int letterIndex(int letter)
   {
      if (letter >= 'A' && letter <= 'X')
      {
         return letter - 'A';
      }
      return -1;
   }

   private void draw3DFrame(Graphics pGC, int x, int y,
      int width, int height)
   {
      if (width < 1 || height < 1)
      {
         return;
      }
      pGC.setColor(Color.white);
      pGC.drawLine(x, y, x+width-1, y);
      pGC.drawLine(x, y, x, y + height);
      pGC.setColor(Color.black);
      pGC.drawLine(x+width-1, y+height, x+width-1, y);
      pGC.drawLine(x+width-1, y+height, x, y+height);
   }

   private int valueToY(double value)
   {
      if (value > m_max)
      {
         return m_gridRgn.y + 1;
      }
      int y = m_clientRgn.y + m_clientRgn.height -
         (int) (value * m_clientRgn.height /
         m_max);
      Math.max(y, m_clientRgn.y + m_clientRgn.height - 3);
      return y;
   }

   private GregorianCalendar parseDate(String dateString, int columnNumber)
   {
      int startPos = columnNumber * 8;
      int year = Integer.parseInt(
         dateString.substring(startPos, startPos + 4));
      int month = Integer.parseInt(
         dateString.substring(startPos + 4, startPos + 6)) - 1;
      int day = Integer.parseInt(
         dateString.substring(startPos + 6, startPos + 8));
      return new GregorianCalendar(year, month, day);
   }

   public void mouseClicked(MouseEvent e)
   {
   }

   public void mousePressed(MouseEvent e)
   {
   }

   int alignRight(String label, FontMetrics fontMetric, int width)
   {
      return width - fontMetric.stringWidth(label);
   }

   private void updateScrollBar(int perLine, int perScroll, int scrollOffset)
   {
      int maxRange;
      if (super.autoRange)
      {
         maxRange = Math.max(0, super.contentWidth - m_clientRgn.width);
      }
      else
      {
         maxRange = super.contentWidth;
      }
      super.hScrollbar.setLineIncrement(perLine);
      super.hScrollbar.setPageIncrement(perScroll);
      super.hScrollbar.setValues(Math.min(scrollOffset, Math.max(0, maxRange -
         perScroll)), m_clientRgn.width, 0, maxRange);
   }

   public GraphPane()
   {
      setBackground(new Color(192, 192, 192));

      m_seriesActive = new boolean[8];
      int seriesIndex = 0;
      do
      {
         m_seriesActive[seriesIndex] = false;
      } while (++seriesIndex < 8);

      m_seriesColors = new Color[10];
      m_seriesColors[0] = new Color(128, 128, 0);
      m_seriesColors[1] = new Color(0, 128, 128);
      m_seriesColors[2] = new Color(128, 0, 128);
      m_seriesColors[3] = new Color(0, 128, 0);
      m_seriesColors[4] = new Color(0, 0, 0);
      m_seriesColors[5] = new Color(0, 0, 128);
      m_seriesColors[6] = new Color(0, 255, 0);
      m_seriesColors[7] = new Color(128, 0, 0);
      m_seriesColors[8] = new Color(255, 0, 0);
      m_seriesColors[9] = new Color(0, 0, 255);
      m_nextSeriesColor = 0;
      m_markerColor = new Color(255, 0, 0);
      addMouseListener(this);
   }

   protected void processMouseEvent(MouseEvent pMouseEvent)
   {
      int id = pMouseEvent.getID();
      if (id != MouseEvent.MOUSE_PRESSED)
      {
         return;
      }
      int x = pMouseEvent.getX();
      int y = pMouseEvent.getY();
      if (contains(x, y) && (pMouseEvent.getModifiers() & 
         InputEvent.BUTTON3_MASK) != 0)
      {
         m_selectRectRel = indexAt(x +
            super.scrollX, y + super.scrollY);
         if (dialogActive)
         {
            return;
         }
         ChartPropDlg pDlg = new ChartPropDlg(getParentFrame(), 
            decrypt("`|!5~\u0003d2(zFf4.oP"),
            m_drawStyle, interval, m_columnWidth, m_autoScale, m_scale);
         pDlg.graphPane = this;
         pDlg.addActionListener(new ChartPropListener(this, pDlg));
         pDlg.setResizable(false);
         pDlg.setModal(true);
         dialogActive = true;
         pDlg.show();
      }
      else
      {
         m_selectRectRel = -1;
      }
   }

   public void initGraphics(Graphics ptGC)
   {
      if (initialized)
      {
         return;
      }
      m_pTinyNormalFont = new Font(decrypt(""), Font.PLAIN, 11);
      m_pTinyNormal = ptGC.getFontMetrics(m_pTinyNormalFont);
      m_pBigBoldFont = new Font(decrypt(""), Font.BOLD, 12);
      m_pBigBold = ptGC.getFontMetrics(m_pBigBoldFont);
      m_pSmallBoldFont = new Font(decrypt(""), Font.BOLD, 11);
      m_pSmallBold = ptGC.getFontMetrics(m_pSmallBoldFont);
      m_pTitleFont = m_pBigBoldFont;
      m_pTitleMetrics = m_pBigBold;
      m_pColumnHeadFont = m_pSmallBoldFont;
      m_pColumnHeadMetrics = m_pSmallBold;
      m_pAxisLabelFont = m_pTinyNormalFont;
      m_pAxisLabelMetrics = m_pTinyNormal;
      m_pAxisNumberFont = m_pSmallBoldFont;
      m_pAxisNumberMetrics = m_pSmallBold;
      m_pColumnLabelFont = m_pTinyNormalFont;
      m_pColumnLabelMetrics = m_pTinyNormal;
      m_pHourDivFont = m_pTinyNormalFont;
      m_pHourDivMetrics = m_pTinyNormal;
      m_pDayDivFont = m_pTinyNormalFont;
      m_pDayDivMetrics = m_pTinyNormal;
      m_fullRgn = new Rectangle(0, 0, 0, 0);
      m_titleRgn = new Rectangle(0, 0, 0, 0);
      m_dateRgn = new Rectangle(0, 0, 0, 0);
      m_axisRgn = new Rectangle(0, 0, 0, 0);
      m_clientRgn = new Rectangle(0, 0, 0, 0);
      m_gridRgn = new Rectangle(0, 0, 0, 0);
      m_hourDivRgn = new Rectangle(0, 0, 0, 0);
      m_intervals = new float [10];
      fillFloatArray(m_intervals, 0);
      m_intervalTicks = new int [10];
      fillIntArray(m_intervalTicks, 0);
      onViewportChanged();
      initialized = true;
   }

   private void drawDayMarkers(Graphics pGC, int columnIndex, int x, int width)
   {
      if (interval == m_endTime - m_startTime)
      {
         return;
      }
      Color oldColor = pGC.getColor();
      pGC.setColor(Color.gray);
      int arrowMidPoint = m_dateRgn.y + m_dateRgn.height / 2;
      pGC.drawLine(x, arrowMidPoint, x + width, arrowMidPoint);
      int prevDayChange = 0;
      if (columnIndex == 0)
      {
         prevDayChange = 1;
      }
      else
      {
         if ((m_columnTimes[columnIndex] / SECONDS_PER_DAY !=
            m_columnTimes[columnIndex - 1] / SECONDS_PER_DAY))
         {
            prevDayChange = 1;
         }
      }
      if (prevDayChange != 0)
      {
         pGC.drawLine(x, m_dateRgn.y, x, m_dateRgn.y + m_dateRgn.height);
      }
      int nextDayChange = 0;
      if (columnIndex == m_columnCount - 1)
      {
         nextDayChange = 1;
      }
      else if (m_columnTimes[columnIndex] / SECONDS_PER_DAY !=
         m_columnTimes[columnIndex + 1] / SECONDS_PER_DAY)
      {
         nextDayChange = 1;
      }
      if (nextDayChange != 0)
      {
         pGC.drawLine(x + width, m_dateRgn.y, x + width,
            m_dateRgn.y + m_dateRgn.height);
      }
      int leftArrow = 0;
      if (columnIndex == m_firstColumn && columnIndex > 0 &&
         m_columnTimes[columnIndex] / SECONDS_PER_DAY == m_columnTimes[columnIndex - 1] / SECONDS_PER_DAY)
      {
         leftArrow = 1;
      }
      if (leftArrow != 0)
      {
         Polygon pArrow = new Polygon();
         pArrow.addPoint(x, arrowMidPoint - 4);
         pArrow.addPoint(x, arrowMidPoint + 4);
         pArrow.addPoint(x - 4, arrowMidPoint);
         fillOutlinedPolygon(pGC, pArrow, Color.gray,
            Color.white);
      }
      int rightArrow = 0;
      if (columnIndex == m_firstColumn + m_visibleColumnCount - 1 &&
         columnIndex != m_columnCount - 1)
      {
         rightArrow = 1;
      }
      if (rightArrow != 0)
      {
         int arrowRight = m_dateRgn.x + m_dateRgn.width - 1;
         Polygon pArrow = new Polygon();
         pArrow.addPoint(arrowRight - 4, arrowMidPoint - 4);
         pArrow.addPoint(arrowRight - 4, arrowMidPoint + 4);
         pArrow.addPoint(arrowRight, arrowMidPoint);
         fillOutlinedPolygon(pGC, pArrow, Color.gray, Color.white);
      }
      if (prevDayChange != 0 || leftArrow != 0)
      {
         int curTime = m_columnTimes[columnIndex];
         int dayNumber = curTime / SECONDS_PER_DAY;
         if (dayNumber == 0)
         {
            Font oldFont = pGC.getFont();
            pGC.setFont(m_pTinyNormalFont);
            GregorianCalendar dateTime = parseDate(m_dateData, dayNumber);
            String dateString = formatDate(dateTime);
            pGC.setColor(Color.gray);
            pGC.fillRect(m_dateRgn.x + 3, m_dateRgn.y,
               m_pTinyNormal.stringWidth(dateString) +
               2, m_dateRgn.height);
            pGC.setColor(Color.white);
            pGC.drawString(dateString, x + 4,
               m_dateRgn.y + m_dateRgn.height - 3);
            pGC.setFont(oldFont);
         }
      }
      pGC.setColor(oldColor);
   }

   void drawHLine(Graphics pGC, int y, int left, int right,
      Color pColor)
   {
      Color oldColor = pGC.getColor();
      pGC.setColor(pColor);
      if (left < right)
      {
         pGC.drawLine(left, y, right, y);
      }
      pGC.setColor(oldColor);
   }

   public void paint(Graphics ptGC)
   {
      initGraphics(ptGC);
      Image offscreenImage = null;
      Dimension viewportSize = getViewportSize();
      if (viewportSize.width == 0
         || viewportSize.height == 0)
      {
         return;
      }
      if (viewportSize.width > 0
         && viewportSize.height > 0)
      {
         offscreenImage =
            createImage(viewportSize.width, viewportSize.height);
      }
      Graphics drawTgt = (offscreenImage != null
         ? offscreenImage.getGraphics() : ptGC);
      Color oldColor = drawTgt.getColor();
      drawTgt.setColor(new Color(192, 192, 192));
      drawTgt.fillRect(0, 0, m_fullRgn.width, m_gridRgn.y + m_gridRgn.height);
      drawTgt.draw3DRect(m_gridRgn.x, m_gridRgn.y, m_gridRgn.width,
         m_gridRgn.height, false);
      drawTgt.setColor(Color.gray);
      drawTgt.fillRect(m_hourDivRgn.x, m_hourDivRgn.y + 1,
         m_hourDivRgn.width, m_hourDivRgn.height); 
      drawTgt.fillRect(m_axisRgn.x, m_axisRgn.y + 1,
         m_axisRgn.width, m_axisRgn.height);
      drawAxisLabels(drawTgt);
      drawTitle(drawTgt);
      int x = m_clientRgn.x;
      int width = m_columnWidth;
      int rightLimit = Math.min(m_dateRgn.x + m_dateRgn.width - scrollOffset,
         m_dateRgn.x + m_columnCount * m_columnWidth);
      if (scrollOffset > 0)
      {
         drawTgt.setColor(new Color(192, 192, 192));
         drawTgt.fillRect(rightLimit, m_gridRgn.y, viewportSize.width -
            rightLimit, m_gridRgn.height);
         drawTgt.fillRect(rightLimit + 1, m_dateRgn.y, rightLimit - rightLimit
            - 1, m_dateRgn.height);
      }
      for (int i = 0; i < m_visibleColumnCount && i < m_columnCount; i++)
      {
         int column = m_firstColumn + i;
         if (x < rightLimit)
         {
            drawDayMarkers(drawTgt, column, x, width);
            drawTimeLabels(drawTgt, column, x, width);
            drawSeries(drawTgt, column, x, width);
         }
         x += width;
      }
      drawTgt.setColor(oldColor);
      if (offscreenImage != null)
      {
         ptGC.drawImage(offscreenImage, 0, 0, this);
         drawTgt.dispose();
         drawTgt = null;
         offscreenImage = null;
         System.gc();
      }
   }

   // Records for each column the range of data points whose times fall into it.
   public void computeGroups(float scale)
   {
      m_valueScale = scale;
      int point = 0;
      int groupEnd = 0;
      if (point >= m_pointCount)
      {
         return;
      }
      do
      {
         int groupStart = groupEnd;
         if (m_dataTimes[point] >= m_columnTimes[groupEnd])
         {
            int firstInGroup = point;
            while (groupEnd < m_columnCount && m_dataTimes[firstInGroup] >=
               m_columnTimes[groupEnd])
            {
               if (groupEnd == m_columnCount)
               {
                  return;
               }
               groupStart = groupEnd;
               groupEnd++;
            }
            m_dataRecs[groupStart][0] = firstInGroup;
            m_dataRecs[groupStart][1] = firstInGroup+1;
            do
            {
               if (m_dataTimes[point] >= m_columnTimes[groupStart]
                  + interval)
               {
                  break;
               }
               point++;
            }
            while (point != m_pointCount);
            if (point > firstInGroup)
            {
               m_dataRecs[groupStart][1] = point;
            }
         }
         else
         {
            point++;
         }
      }
      while (point != m_pointCount);
   }

   private void drawTimeLabels(Graphics pGC, int columnIndex, int x, int width)
   {
      Color oldColor = pGC.getColor();
      pGC.setColor(Color.gray);
      pGC.setFont(m_pHourDivFont);
      drawVLine(pGC, x + m_columnWidth - 1, m_gridRgn.y + 2,
         m_gridRgn.y + m_gridRgn.height - 2,
         Color.white);
      int dayNumber = m_columnTimes[columnIndex] / SECONDS_PER_DAY;
      if (m_dateData.length() < 8 * (dayNumber + 1))
      {
         return;
      }
      GregorianCalendar dateTime = parseDate(m_dateData, dayNumber);
      dateTime.add(GregorianCalendar.SECOND, m_columnTimes[columnIndex]);
      String timeString = formatTime(dateTime);
      if (m_pHourDivMetrics.stringWidth(timeString) + 5 <
         m_columnWidth)
      {
         int hourWidth = m_pHourDivMetrics.stringWidth(
            timeString.substring(0, 2));
         int timeX = x - hourWidth;
         pGC.setColor(Color.gray);
         if (timeX < m_hourDivRgn.x + m_hourDivRgn.width)
         {
            int hourHeight = m_pHourDivMetrics.getHeight() +
               m_pHourDivMetrics.getDescent();
            pGC.fillRect(timeX, m_hourDivRgn.y + 1,
               m_pHourDivMetrics.stringWidth(decrypt("\u0012&zw:\u0003D\r")),
               hourHeight);
            pGC.setColor(Color.white);
            pGC.drawString(timeString, timeX, m_hourDivRgn.y +
               m_pHourDivMetrics.getHeight());
         }
      }
      pGC.setColor(oldColor);
   }

   public int indexAt(int x, int y)
   {
      return -1;
   }

   int log10Floor(float value)
   {
      int result = 0;
      while (value >= 10.0F)
      {
         value /= 10.0F;
         result++;
      }
      return result;
   }

   public void onScrolled()
   {
      updateScrollSize();
   }

   public void setPointValues(int point, int pointTime, float values[])
   {
      if (point < 0 || point >= m_pointCount)
      {
         return;
      }
      m_dataTimes[point] = pointTime;
      for (int series = 0; series < m_seriesCount; series++)
      {
         m_dataValues[point][series] = values[series];
      }
   }

   private int findNextPoint(int columnIndex)
   {
      if (m_dataRecs[columnIndex][1]>=0)
      {
         return m_dataRecs[columnIndex][1]+1;
      }
      while (columnIndex < m_columnCount && m_dataRecs[columnIndex][0] < 0)
      {
         columnIndex++;
      }
      if (columnIndex == m_columnCount)
      {
         return -1;
      }
      else
      {
         return m_dataRecs[columnIndex][0];
      }
   }

   public void adjustForInterval()
   {
      if (oldInterval != interval)
      {
         super.scrollX = super.scrollX * 
            oldInterval / interval;
         onLayoutChanged();
      }
   }

   public void saveState()
   {
      if (m_protoApp != null)
      {
         m_protoApp.graphStateToCookies();
      }
   }

   // Decodes a string hidden with a rotating five-value XOR key.
   private static String decrypt(String original)
   {
      char buffer[] = original.toCharArray();
      int length = buffer.length;
      for (int i = 0; i < length; i++)
      {
         int index = i;
         char c = buffer[index];
         int key;
         switch (i % 5)
         {
            case 0: key = 35; break;
            case 1: key = 20; break;
            case 2: key = 64; break;
            case 3: key = 71; break;
            default: key = 10; break;
         }
         buffer[index] = (char)(c ^ key);
      }
      return new String(buffer);
   }
}
