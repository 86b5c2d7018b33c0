package ch.nornetor.moticacare;

/** Ids of the bindable variables and properties of the data-binding classes. */
public class BR {
  public static final int _all = 0;
  public static final int fragment = 1;
  public static final int image = 2;
  public static final int text = 3;
  public static final int viewModel = 4;
}
