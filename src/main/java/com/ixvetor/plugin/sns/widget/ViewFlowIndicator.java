package com.ixvetor.plugin.sns.widget;

/**
 * Interface for ViewFlow indicators.
 */
public interface ViewFlowIndicator extends ViewFlow.FlowListener {

	/**
	 * Sets the ViewFlow this indicator belongs to.
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * Receives the new and old scroll positions.
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);

}
