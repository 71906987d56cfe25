package JalteLin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;

public class ScrollPane extends Panel {

    public boolean keyDown(final Event e, final int key) {
        if (key == 32) {
            return false;
        }
        if (key == Event.UP) {
            this.scrollByLine(0);
            return false;
        }
        if (key == Event.LEFT) {
            this.scrollByLine(3);
            return false;
        }
        if (key == Event.RIGHT) {
            this.scrollByLine(1);
            return false;
        }
        if (key == Event.DOWN) {
            this.scrollByLine(2);
            return false;
        }
        if (key == Event.TAB) {
            this.transferFocus();
        }
        return true;
    }
    
    public boolean isFocusTraversable() {
        return true;
    }
    
    public void setImage(final Image image) {
        this.image = image;
    }
    
    public ScrollPane() {
        this.autoRange = true;
        this.contentWidth = 1;
        this.contentHeight = 1;
        this.scrollX = 0;
        this.scrollY = 0;
        this.dirty = false;
        this.ready = false;
        this.visibleRect = new Rectangle(0, 0, 1, 1);
        this.detectPlatform();
        this.vScrollbar = new Scrollbar(Scrollbar.VERTICAL);
        this.hScrollbar = new Scrollbar(Scrollbar.HORIZONTAL);
        this.setLayout(new BorderLayout(0, 0));
        this.add(decrypt("*<\u000f\u0017"), this.vScrollbar);
        this.add(decrypt("<2\u0009\u0017g"), this.hScrollbar);
    }
    
    public void update(final Graphics g) {
        this.paint(g);
    }
    
    public void onScrolled() {
    }
    
    public boolean scrollToVisible(final Rectangle rw) {
        final Rectangle rv = this.getViewRect();
        int deltaX = 0;
        int deltaY = 0;
        int y2 = rv.y;
        if (rv.y < rw.y && rv.y + rv.height < rw.y + rw.height) {
            y2 = rw.y + rw.height;
            if (rv.height < rw.height) {
                y2 -= rw.height - rv.height;
            }
            deltaY = y2 - (rv.y + rv.height);
        }
        else if (rv.y > rw.y) {
            deltaY = rw.y - y2;
        }
        if (deltaX != 0 || deltaY != 0) {
            this.scrollX += deltaX;
            this.scrollY += deltaY;
            this.onScrolled();
            this.repaintView();
            return true;
        }
        return false;
    }
    
    protected void onLayoutChanged() {
    }
    
    // dir: 0 up, 1 right, 2 down, 3 left
    void scrollByLine(final int dir) {
        if (dir == 1 || dir == 3) {
            final int lastX = this.scrollX;
            if (this.hScrollbar.isVisible()) {
                if (dir == 3) {
                    this.scrollX -= this.hScrollbar.getLineIncrement();
                    if (this.scrollX < this.hScrollbar.getMinimum()) {
                        this.scrollX = this.hScrollbar.getMinimum();
                    }
                }
                else {
                    this.scrollX += this.hScrollbar.getLineIncrement();
                    if (this.scrollX > this.hScrollbar.getMaximum() - this.hScrollbar.getVisibleAmount()) {
                        this.scrollX = this.hScrollbar.getMaximum() - this.hScrollbar.getVisibleAmount();
                    }
                }
                if (lastX != this.scrollX) {
                    this.onScrolled();
                    this.repaintView();
                }
            }
        }
        else {
            final int lastY = this.scrollY;
            if (this.vScrollbar.isVisible()) {
                if (dir == 0) {
                    this.scrollY -= this.vScrollbar.getLineIncrement();
                    if (this.scrollY < this.vScrollbar.getMinimum()) {
                        this.scrollY = this.vScrollbar.getMinimum();
                    }
                }
                else {
                    this.scrollY += this.vScrollbar.getLineIncrement();
                    if (this.scrollY > this.vScrollbar.getMaximum() - this.vScrollbar.getVisibleAmount()) {
                        this.scrollY = this.vScrollbar.getMaximum() - this.vScrollbar.getVisibleAmount();
                    }
                }
                if (lastY != this.scrollY) {
                    this.onScrolled();
                    this.repaintView();
                }
            }
        }
    }
    
    public Dimension getViewportSize() {
        final Dimension size = this.getSize();
        if (this.hScrollbar.isVisible()) {
            size.height -= this.hScrollbar.size().height;
        }
        if (this.vScrollbar.isVisible()) {
            size.width -= this.vScrollbar.size().width;
        }
        return size;
    }
    
    public void setSize(int nw, int nh) {
        if (nw == 0) {
            nw = 1;
        }
        if (nh == 0) {
            nh = 1;
        }
        int hbarshow = 0;
        final Dimension r = this.size();
        if (r.width == 0 || r.height == 0) {
            return;
        }
        if (this.hScrollbar.isVisible()) {
            final Dimension rb = this.hScrollbar.size();
            if (rb.height != 0) {
                r.height -= rb.height;
            }
            else {
                r.height -= 10;
            }
        }
        if (r.height < 1) {
            r.height = 1;
        }
        if (r.height > this.contentHeight) {
            if (this.vScrollbar.isVisible()) {
                this.vScrollbar.show(false);
                hbarshow = 1;
            }
            this.scrollY = 0;
        }
        else {
            final int max = this.autoRange ? Math.max(0, this.contentHeight - r.height) : this.contentHeight;
            this.vScrollbar.setValues(this.scrollY, r.height, 0, max);
            if (!this.vScrollbar.isVisible()) {
                this.vScrollbar.show(true);
                hbarshow = 1;
            }
        }
        if (this.vScrollbar.isVisible()) {
            final Dimension rb = this.vScrollbar.size();
            if (rb.width != 0) {
                r.width -= rb.width;
            }
            else {
                r.width -= 15;
            }
        }
        if (r.width < 1) {
            r.width = 1;
        }
        if (r.width > this.contentWidth) {
            if (this.hScrollbar.isVisible()) {
                this.hScrollbar.show(false);
                hbarshow = 1;
            }
        }
        else {
            final int max = this.autoRange ? Math.max(0, this.contentWidth - r.width) : this.contentWidth;
            this.hScrollbar.setValues(this.scrollX, r.width, 0, max);
            if (!this.hScrollbar.isVisible()) {
                this.hScrollbar.show(true);
                hbarshow = 1;
            }
        }
        this.layout();
        this.onViewportChanged();
    }
    
    public void repaintView() {
        final Graphics g = this.getGraphics();
        this.update(g);
        if (g != null) {
            g.dispose();
        }
    }
    
    public void setBounds(final int x, final int y, final int w, final int h) {
        super.setBounds(x, y, w, h);
        this.setSize(w, h);
        this.onLayoutChanged();
    }
    
    public boolean handleEvent(final Event event) {
        if (event.target == this.hScrollbar) {
            switch (event.id) {
                case Event.SCROLL_LINE_UP:
                case Event.SCROLL_LINE_DOWN:
                case Event.SCROLL_PAGE_UP:
                case Event.SCROLL_PAGE_DOWN:
                case Event.SCROLL_ABSOLUTE: {
                    this.scrollX = (int)event.arg;
                    break;
                }
            }
            this.onLayoutChanged();
            return true;
        }
        if (event.target == this.vScrollbar) {
            switch (event.id) {
                case Event.SCROLL_LINE_UP:
                case Event.SCROLL_LINE_DOWN:
                case Event.SCROLL_PAGE_UP:
                case Event.SCROLL_PAGE_DOWN:
                case Event.SCROLL_ABSOLUTE: {
                    this.scrollY = (int)event.arg;
                    break;
                }
            }
            this.repaintView();
            return true;
        }
        return super.handleEvent(event);
    }
    
    public void onViewportChanged() {
    }
    
    public boolean detectPlatform() {
        final String property = System.getProperty(decrypt("\u0000.R\rn\u00028"));
        if (property.startsWith(decrypt("84\u0012\u0007`\u0018.")) || property.equals(decrypt("")) || property.equals(decrypt("")) || property.equals(decrypt("")) || property.equals(decrypt(""))) {
            return this.autoRange = true;
        }
        return this.autoRange = false;
    }
    
    public Rectangle getViewRect() {
        final Rectangle r = new Rectangle(this.size());
        r.x = this.scrollX;
        r.y = this.scrollY;
        if (this.hScrollbar.isVisible()) {
            r.height -= this.hScrollbar.size().height;
        }
        if (this.vScrollbar.isVisible()) {
            r.width -= this.vScrollbar.size().width;
        }
        return r;
    }
    
    // XOR-decodes an obfuscated string literal with a repeating five-value key
    private static String decrypt(final String input) {
        final char[] strchars = input.toCharArray();
        for (int strcharslength = strchars.length, i = 0; i < strcharslength; ++i) {
            final int n = i;
            final int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 15;
                    break;
            }
            strchars[n] ^= key;
        }
        return new String(strchars);
    }
    
    Scrollbar vScrollbar;
    Scrollbar hScrollbar;
    boolean autoRange;
    public int contentWidth;
    public int contentHeight;
    public int scrollX;
    public int scrollY;
    Rectangle visibleRect;
    public Image image;
    boolean dirty;
    boolean ready;
    
}
