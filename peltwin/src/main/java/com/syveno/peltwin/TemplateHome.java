/*
 * Gives one shared access point to the template handler service and turns its entities into
 * Template objects. The single instance is created when the class loads, and its constructor looks
 * the handler up through the framework. Every query wraps entities in new Template objects, so
 * nothing is cached between calls. Name lookups and unique-name generation are scoped to one
 * printer's destination, and a missing default template falls back to the factory template under a
 * localized name.
 */
package com.syveno.peltwin;

import com.syveno.framework.InvalidServiceException;
import com.syveno.framework.lu.Framework;
import com.syveno.lombok.ILombokServiceDefinition;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.lombok.template_handler.ITemplateHandler;
import com.syveno.lombok.template_handler.TemplateHandlerException;
import com.syveno.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class TemplateHome {

  private static final String RESOURCE_FACTORY_TEMPLATE_NAME = "peltwin.template.view.factory.template";

  private static final TemplateHome sTemplateHome = new TemplateHome();

  private ITemplateHandler mTemplateHandler;


  public static final TemplateHome getTemplateHome() {
    return sTemplateHome;
  }


  /**
   * Builds the whole wrapper array just to count it, so it costs as much as getTemplates.
   */
  public int getTemplateCount() {
    return getTemplates().length;
  }


  public Template[] getTemplates() {
    ITemplateEntity[] entities = getTemplateHandler().getTemplateEntities();
    Template[] result = new Template[entities.length];
    for (int i = 0; i < entities.length; i++) {
      result[i] = new Template(entities[i]);

    }
    return result;
  }


  public void addTemplate(Template t) {
    getTemplateHandler().addTemplateEntity(t.getTemplateEntity());
  }


  /**
   * The handler's checked exception is logged and rethrown as a RuntimeException.
   */
  public void removeTemplate(Template t) {
    ITemplateHandler templateHandler = getTemplateHandler();
    try {
      templateHandler.removeTemplateEntity(t.getTemplateEntity());
    } catch (TemplateHandlerException e) {
      Log.logError(this, e.toString());
      throw new RuntimeException(e.toString());
    }
  }


  public void moveTemplateBefore(Template source, Template target) {
    getTemplateHandler().moveTemplateEntityBefore(source.getTemplateEntity(),
        target.getTemplateEntity());
  }


  /**
   * Exact, case-sensitive name match among this printer's templates only; returns an empty array
   * when nothing matches.
   */
  public Template[] getTemplatesWithName(String key, Printer printer) {
    List result = new LinkedList();
    ITemplateEntity[] entities =
        getTemplateHandler().getTemplateEntities(printer.getDestinationEntity());
    for (int i = 0; i < entities.length; i++) {
      if (entities[i].getName().equals(key)) {
        result.add(new Template(entities[i]));
      }
    }
    Template[] dest = new Template[result.size()];
    result.toArray(dest);
    return dest;
  }


  public Template[] getTemplatesForPrinter(Printer printer) {
    ITemplateEntity[] entities =
        getTemplateHandler().getTemplateEntities(printer.getDestinationEntity());
    Template[] result = new Template[entities.length];
    for (int i = 0; i < entities.length; i++) {
      result[i] = new Template(entities[i]);
    }
    return result;
  }


  /**
   * Tries key, then "key 1", "key 2" and so on until no template for this printer has that name,
   * querying the handler again each time. Example: with "Draft" and "Draft 1" taken, the result is
   * "Draft 2".
   */
  public String getUniqueTemplateName(String key, Printer printer) {
    String result = key;
    int index = 0;
    Template[] templates = getTemplatesWithName(result, printer);
    while (templates.length != 0) {
      result = key + " " + ++index;
      templates = getTemplatesWithName(result, printer);
    }
    return result;
  }


  public void setDefaultTemplate(Template t) {
    getTemplateHandler().setDefaultTemplateEntity(t.getTemplateEntity());
  }


  public Template getDefaultTemplate(Printer p) {
    Template result;
    ITemplateEntity entity =
        getTemplateHandler().getDefaultTemplateEntity(p.getDestinationEntity());
    // With no default stored for this printer, the factory template is returned instead.
    if (entity == null)
      result = getFactoryTemplate(p);
    else
      result = new Template(entity);
    return result;
  }


  /**
   * The name is written into the entity on every call, using resource text for the workspace's
   * current locale.
   */
  public Template getFactoryTemplate(Printer p) {
    IDestinationEntity destinationEntity = p.getDestinationEntity();
    ITemplateEntity entity =
        getTemplateHandler().getFactoryTemplateEntity(destinationEntity);
    Template result = new Template(entity);
    Locale workspaceLocale = Framework.getFramework().getWorkspace().getCurrentLocale();
    result.setName(Framework.getFramework().getResourceManager()
        .getText(RESOURCE_FACTORY_TEMPLATE_NAME, workspaceLocale));
    return result;
  }


  /**
   * Runs once, for the static instance; a failed lookup is logged and rethrown unchecked, which
   * during class initialization reaches callers as an ExceptionInInitializerError.
   */
  protected TemplateHome() {
    super();
    try {
      mTemplateHandler =
          (ITemplateHandler) Framework.getFramework().lookupService(
              ILombokServiceDefinition.TEMPLATE_HANDLER);

    } catch (InvalidServiceException e) {
      Log.logError(this, e.toString());
      throw new RuntimeException(e.toString());
    }
  }


  protected ITemplateHandler getTemplateHandler() {
    return mTemplateHandler;
  }
}
