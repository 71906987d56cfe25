/*
 * Applies the chart properties dialog to a GraphPane. On OK or Apply it copies the dialog's chart
 * type, scale option, scale, column width and time interval into the pane, then recomputes columns
 * and groups, saves state, resizes and repaints. OK and Cancel also dispose the dialog and clear
 * the pane's dialogActive flag.
 */
package JalteLin;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChartPropListener implements ActionListener {

	private GraphPane graphPane = null;
	private ChartPropDlg chartPropDlg = null;

	ChartPropListener(GraphPane p, ChartPropDlg p2) {
		graphPane = p;
		chartPropDlg = p2;
	}
  
  public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(chartPropDlg.okCommand) || e.getActionCommand().equals(chartPropDlg.applyCommand) ) {
			graphPane.m_drawStyle = chartPropDlg.getChartType();
			graphPane.m_autoScale = chartPropDlg.getOptionIndex();
			graphPane.m_scale = chartPropDlg.getScale();
			graphPane.m_columnWidth = chartPropDlg.getLineIncrement();
			graphPane.hScrollbar.setLineIncrement( graphPane.m_columnWidth);
			// The old interval is stored before the new one is read, so the pane holds both values
			// when adjustForInterval runs.
			graphPane.oldInterval = graphPane.interval;
			graphPane.interval = chartPropDlg.getTimeInterval();
					
			graphPane.computeColumns();
			graphPane.computeGroups(graphPane.m_valueScale);
			graphPane.adjustForInterval();
			graphPane.saveState();		
			graphPane.onViewportChanged();
			Dimension newSize = graphPane.getViewportSize();
			graphPane.setSize(newSize.width, newSize.height);
			graphPane.repaintView();
			if (e.getActionCommand().equals(chartPropDlg.okCommand) ) {
				chartPropDlg.dispose();
				graphPane.dialogActive = false;
			}
		}
		else {
			// Any other command leaves the pane unchanged and the dialog open.
			if (e.getActionCommand().equals(chartPropDlg.cancelCommand) ) {
				chartPropDlg.dispose();
				graphPane.dialogActive = false;
			}
		}
	}
 }
