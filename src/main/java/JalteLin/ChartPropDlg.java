package JalteLin;

import java.awt.AWTEventMulticaster;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ChartPropDlg extends EscapeDialog {

	public final String okCommand = decodeString("r\u0012");
	public final String cancelCommand = decodeString("~8R@\u001aQ");
	public final String applyCommand = decodeString("|)LO\u0006");
	public GraphPane graphPane = null;
	private Frame ownerFrame = null;
	public int chartType = 2;
	public int lineIncrementIndex = 2;
	public int timeIntervalIndex = 9;
	public int optionIndex = 0;
	public int scaleIndex = 4;
	private Label chartTypeLabel = new Label(decodeString("~1]Q\u000b\u001d-ES\u001a\u0007"));
	private Label timeIntervalLabel = new Label(decodeString("i0QF_T7HF\rK8P\u0019"));
	private Label lineIncrementLabel = new Label(decodeString("~6PV\u0012SyKJ\u001bI1\u0006"));
	private Choice chartTypeChoice = new Choice();
	private Choice timeIntervalChoice = new Choice();
	private Choice lineIncrementChoice = new Choice();
	private Choice scaleChoice = new Choice();
	private Checkbox firstOptionBox = null;
	private Checkbox secondOptionBox = null;
	protected ActionListener actionListener = null;

	public ChartPropDlg(Frame owner,String chartTitle, int initChartType, int interval, int lineIncrement, int option, int scale) {
		super(owner, chartTitle, false);
		chartType = initChartType;
		optionIndex = option;
		setScale(scale);
		setLineIncrement(lineIncrement);
		setTimeInterval(interval);
  	ActionListener buttonListener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (ChartPropDlg.this.actionListener != null) {
					ChartPropDlg.this.actionListener.actionPerformed(new ActionEvent(this, evt.getID(), evt.getActionCommand()));
				}
  		}
  	};
		addWindowListener(
				new WindowAdapter(){
			    public void windowClosing(WindowEvent e){
						closeDialog();
			    }
			});
		chartTypeChoice.addItem(decodeString("\u007f8NP"));
		chartTypeChoice.addItem(decodeString("q0RF\u000c"));
		chartTypeChoice.addItem(decodeString("n)UH\u001aN"));
		chartTypeChoice.select(chartType);
		timeIntervalChoice.addItem(decodeString("\u000cyQJ\u0011"));
		timeIntervalChoice.addItem(decodeString("\u000fyQJ\u0011"));
		timeIntervalChoice.addItem(decodeString("\u000eyQJ\u0011"));
		timeIntervalChoice.addItem(decodeString("\u0009yQJ\u0011"));
		timeIntervalChoice.addItem(decodeString("\u0008yQJ\u0011"));
		timeIntervalChoice.addItem(decodeString("\u000ci\u001cN\u0016S"));
		timeIntervalChoice.addItem(decodeString("\u000cl\u001cN\u0016S"));
		timeIntervalChoice.addItem(decodeString("\u000fi\u001cN\u0016S"));
		timeIntervalChoice.addItem(decodeString("\u000ei\u001cN\u0016S"));
		timeIntervalChoice.addItem(decodeString("\u000cyTL\nO"));
		timeIntervalChoice.addItem(decodeString("\u000fyTL\nO*"));
		timeIntervalChoice.addItem(decodeString("\u000eyTL\nO*"));
		timeIntervalChoice.addItem(decodeString("\u0009yTL\nO*"));
		timeIntervalChoice.addItem(decodeString("\u000byTL\nO*"));
		timeIntervalChoice.addItem(decodeString("\u0005yTL\nO*"));
		timeIntervalChoice.addItem(decodeString("\u000ck\u001cK\u0010H+O"));
		timeIntervalChoice.addItem(decodeString("\u000fm\u001cK\u0010H+O"));
		timeIntervalChoice.select(timeIntervalIndex);
		lineIncrementChoice.addItem(decodeString("\u0008i"));
		lineIncrementChoice.addItem(decodeString("\u000ci\u000c"));
		lineIncrementChoice.addItem(decodeString("\u000cl\u000c"));
		lineIncrementChoice.addItem(decodeString("\u000fi\u000c"));
		lineIncrementChoice.addItem(decodeString("\u000fl\u000c"));
		lineIncrementChoice.addItem(decodeString("\u000ei\u000c"));
		lineIncrementChoice.select(lineIncrementIndex);
		scaleChoice.addItem("5");
		scaleChoice.addItem(decodeString("\u000ci"));
		scaleChoice.addItem(decodeString("\u000fi"));
		scaleChoice.addItem(decodeString("\u0008i"));
		scaleChoice.addItem(decodeString("\u000ci\u000c"));
		scaleChoice.addItem(decodeString("\u000fi\u000c"));
		scaleChoice.addItem(decodeString("\u0008i\u000c"));
		scaleChoice.addItem(decodeString("\u000ci\u000c\u0013"));
		scaleChoice.addItem(decodeString("\u000fi\u000c\u0013"));
		scaleChoice.addItem(decodeString("\u0008i\u000c\u0013"));
		scaleChoice.addItem(decodeString("\u000ci\u000c\u0013O"));
		scaleChoice.select(scaleIndex);
		GridBagLayout grid = new  GridBagLayout();
		setLayout(grid);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.fill =  GridBagConstraints.BOTH;
		constraints.insets = new Insets(10, 2, 2, 2);
		grid.setConstraints(chartTypeLabel, constraints);
		add(chartTypeLabel);
		constraints.gridx = 1;
		constraints.gridy = 0;
		grid.setConstraints(chartTypeChoice,constraints);
		add(chartTypeChoice);
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.insets = new Insets(2, 2, 2, 2);
		grid.setConstraints(timeIntervalLabel, constraints);
		add(timeIntervalLabel);
		constraints.gridx = 1;
		constraints.gridy = 1;
		grid.setConstraints(timeIntervalChoice, constraints);
		add(timeIntervalChoice);
		constraints.gridx = 0;
		constraints.gridy = 2;
		grid.setConstraints(lineIncrementLabel,constraints);
		add(lineIncrementLabel);
		constraints.gridx = 1;
		constraints.gridy = 2;
		grid.setConstraints(lineIncrementChoice,constraints);
		add(lineIncrementChoice);
		CheckboxGroup radioGroup = new CheckboxGroup();
		firstOptionBox =  new Checkbox(decodeString("|,HL\u0012\\-U@_N:]O\u001a"), radioGroup, optionIndex == 0);
		secondOptionBox =  new Checkbox(decodeString("{0DF\u001b\u001d*_B\u0013Xc"), radioGroup, optionIndex != 0);
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.insets = new Insets(2, 2, 0, 2);
		grid.setConstraints(firstOptionBox,constraints);
		add(firstOptionBox);
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.insets = new Insets(0, 2, 2, 2);
		grid.setConstraints(secondOptionBox, constraints);
		add(secondOptionBox);
		constraints.gridx = 1;
		constraints.gridy = 4;
		grid.setConstraints(scaleChoice,constraints);
		add(scaleChoice);
		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 6, 2));
		constraints.gridx = 0;    //  set constraints for buttons
		constraints.gridy = 5;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(12, 6, 6, 6);
		grid.setConstraints(buttonPanel, constraints);
		add(buttonPanel);
		Button button = new Button(decodeString("r\u0012"));
		button.setActionCommand(decodeString("r\u0012"));
		button.addActionListener(buttonListener);
		buttonPanel.add(button);
		button = new Button(decodeString("~8R@\u001aQ"));
		button.setActionCommand(decodeString("~8R@\u001aQ"));
		button.addActionListener(buttonListener);
		buttonPanel.add(button);
		button = new Button(decodeString("|)LO\u0006"));
		button.setActionCommand(decodeString("|)LO\u0006"));
		button.addActionListener(buttonListener);
		buttonPanel.add(button);
		doLayout();    //   now get our window to the final size
		pack();
		Dimension dialogSize = getSize();
		Dimension parentSize = owner.getSize();
		Dimension screenSize = getToolkit().getScreenSize();
 		Point posit = owner.getLocation();  // put the dialog in the center of the owner, kept on screen
		posit.translate((parentSize.width - dialogSize.width) / 2, (parentSize.height - dialogSize.height) / 2);
		posit.x = Math.max(0, Math.min(posit.x, screenSize.width - getSize().width));
		posit.y = Math.max(0, Math.min(posit.y, screenSize.height - getSize().height));
		setLocation(posit.x, posit.y);
		setVisible(true);
	}

	public int getOptionIndex() {
		if (firstOptionBox.getState()) {
			return 0;
		}
		else {
			return 1;
		}
	}
   
	public void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
  }
 
	public int getLineIncrement() {
		lineIncrementIndex = lineIncrementChoice.getSelectedIndex();
		int lineIncrement = 0;
		switch ( lineIncrementIndex ) {
			case 0: lineIncrement = 50; break;
			case 1: lineIncrement = 100; break;
			case 2: lineIncrement = 150; break;
			case 3: lineIncrement = 200; break;
			case 4: lineIncrement = 250; break;
			case 5: lineIncrement = 300; break;
			default: lineIncrement = 150;
		}
		return lineIncrement;
	}

	public void setLineIncrement( int lineIncrement ) {
		switch ( lineIncrement ) {
			case 50: lineIncrementIndex = 0; break;
			case 100: lineIncrementIndex = 1; break;
			case 150: lineIncrementIndex = 2; break;
			case 200: lineIncrementIndex = 3; break;
			case 250: lineIncrementIndex = 4; break;
			case 300: lineIncrementIndex = 5; break;
			default: lineIncrementIndex = 2;
		}
	}
		
  public void setTimeInterval(int timeInterval) {
		switch ( timeInterval ) {
			case 60: timeIntervalIndex = 0; break;
			case 120: timeIntervalIndex = 1; break;
			case 180: timeIntervalIndex = 2; break;
			case 240: timeIntervalIndex = 3; break;
			case 300: timeIntervalIndex = 4; break;
			case 600: timeIntervalIndex = 5; break;
			case 900: timeIntervalIndex = 6; break;
			case 1200: timeIntervalIndex = 7; break;
			case 1800: timeIntervalIndex = 8; break;
			case 3600: timeIntervalIndex = 9; break;
			case 7200: timeIntervalIndex = 10; break;
			case 10800: timeIntervalIndex = 11; break;
			case 14400: timeIntervalIndex = 12; break;
			case 21600: timeIntervalIndex = 13; break;
			case 28800: timeIntervalIndex = 14; break;
			case 43200: timeIntervalIndex = 15; break;
			case 86400: timeIntervalIndex = 16; break;
			default: timeIntervalIndex = 9;
		}
	}

	public int getTimeInterval() {
		timeIntervalIndex = timeIntervalChoice.getSelectedIndex();
		int interval = 0;
		switch ( timeIntervalIndex ) {
			case 0: interval = 60;   break;
			case 1: interval = 120;  break;
			case 2: interval = 180;  break;
			case 3: interval = 240;  break;
			case 4: interval = 300;  break;
			case 5: interval = 600;  break;
			case 6: interval = 900;  break;
			case 7: interval = 1200;  break;
			case 8: interval = 1800;  break;
			case 9: interval = 3600;   break;
			case 10: interval = 7200;   break;
			case 11: interval = 10800;   break;
			case 12: interval = 14400;   break;
			case 13: interval = 21600;   break;
			case 14: interval = 28800;   break;
			case 15: interval = 43200;   break;
			case 16: interval = 86400;   break;
			default: interval = 3600;   
		}
		return interval;
	}

	public void addActionListener(ActionListener l) {
		actionListener =  AWTEventMulticaster.add(actionListener, l);
  }
  
	public int getChartType() {
		return chartTypeChoice.getSelectedIndex();
	}

	public int getScale() {
		scaleIndex = scaleChoice.getSelectedIndex();
		int scale = 0;
		switch ( scaleIndex ) {
			case 0: scale = 5;  break;
			case 1: scale = 10;  break;
			case 2: scale = 20;  break;
			case 3: scale = 50;  break;
			case 4: scale = 100;  break;
			case 5: scale = 200;  break;
			case 6: scale = 500;  break;
			case 7: scale = 1000;  break;
			case 8: scale = 2000;  break;
			case 9: scale = 5000;  break;
			case 10: scale = 10000;  break;
			default: scale = 100;  
		}
		return scale;
	}

	public void setScale(int scale) {
		switch ( scale ) {
			case 5: scaleIndex = 0;  break;
			case 10: scaleIndex = 1;  break;
			case 20: scaleIndex = 2;  break;
			case 50: scaleIndex = 3;  break;
			case 100: scaleIndex = 4;  break;
			case 200: scaleIndex = 5;  break;
			case 500: scaleIndex = 6;  break;
			case 1000: scaleIndex = 7;  break;
			case 2000: scaleIndex = 8;  break;
			case 5000: scaleIndex = 9;  break;
			case 10000: scaleIndex = 10;  break;
			default: scaleIndex = 4;
		}
	}
	
	public void closeDialog() {
		if (graphPane != null) {
			graphPane.dialogActive = false;
		}
		dispose();
	}

	// XORs each character with a key that repeats every five positions
	private static String decodeString(String crypted) {
    char encrypted[] = crypted.toCharArray();
    int length = encrypted.length;
    for (int i=0; i<length; i++) {
        int keyChar;
        switch (i % 5) {
        	case 0:
            keyChar = 61;
            break;
        	case 1:
            keyChar = 89;
            break;
        	case 2:
            keyChar = 60;
            break;
        	case 3:
            keyChar = 35;
            break;
        	default:
            keyChar = 127;
            break;
        }
      int code = encrypted[i] ^ keyChar;
      encrypted[i] = (char)code;
    }
    return new String(encrypted); 
	}  
}
