package listener;

import android.view.View;

/**
 * Click callback of the data-binding classes: hands each click on to its handler with the number
 * the listener was created with.
 */
public final class ClickListener implements View.OnClickListener {
  private final ClickHandler handler;
  private final int sourceId;

  public ClickListener(ClickHandler handler, int sourceId) {
    this.handler = handler;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    handler.onClickInternal(sourceId, view);
  }

  public interface ClickHandler {
    void onClickInternal(int sourceId, View view);
  }
}
