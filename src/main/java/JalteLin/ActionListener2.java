package JalteLin;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionListener2 implements ActionListener {

	private GraphPane graphPane = null;
	private ChartPropDlg chartPropDlg = null;

	ActionListener2(GraphPane p, ChartPropDlg p2) {
		graphPane = p;
		chartPropDlg = p2;
	}
  
  public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().toString().equals(chartPropDlg.okCommand) || e.getActionCommand().toString().equals(chartPropDlg.applyCommand) ) {
			graphPane.drawStyle = chartPropDlg.getChartType();
			graphPane.autoScale = chartPropDlg.getOptionIndex();
			graphPane.fixedScale = chartPropDlg.getSampleCount();
			graphPane.columnWidth = chartPropDlg.getLineIncrement();
			((ScrollPane) graphPane).hScrollbar.setLineIncrement( graphPane.columnWidth);
			graphPane.oldInterval = graphPane.interval;
			graphPane.interval = chartPropDlg.getTimeInterval();
					
			graphPane.computeColumns();
			graphPane.computeGroups(graphPane.valueScale);
			graphPane.adjustForInterval();
			graphPane.saveState();		
			graphPane.onViewportChanged();
			Dimension newSize = graphPane.getViewportSize();
			graphPane.setSize(newSize.width, newSize.height);
			graphPane.repaintView();
			if (e.getActionCommand().toString().equals(chartPropDlg.okCommand) ) {
				chartPropDlg.dispose();
				graphPane.dialogOpen = false;
			}
		}
		else {
			if (e.getActionCommand().toString().equals(chartPropDlg.cancelCommand) ) {
				chartPropDlg.dispose();
				graphPane.dialogOpen = false;
			}
		}
	}
 }
