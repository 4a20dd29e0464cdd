package lorlara.tresos.launcher2.about.generictable;

/**
 *  Describes one table column: its property key, caption, width, style and provider.
 */
public class Column {
  /**
   * layout is the SWT style passed to the TableColumn. property serves as the sort key and as the
   * settings key prefix.
   */
  public Column(String property, String caption, int width, int layout, IProvider provider) 
  {
    this.property = property;
    this.caption = caption;
    this.width = width;
    this.layout = layout;
    this.provider = provider;
  }

  public String property;
  
  public String caption;
  
  public int width;
  
  public int layout;
  
  public IProvider provider;
}
