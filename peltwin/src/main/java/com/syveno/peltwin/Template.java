/*
 * Wraps one template entity and forwards every read and write to it. Job and document settings can
 * be read either as description arrays or as setting sets, and are written one at a time or in
 * batches. New templates get their entity from the template handler held by the shared
 * TemplateHome, bound to a printer's destination. Cloning swaps in a cloned entity, while equality
 * and hash code come only from the wrapped entity.
 */
package com.syveno.peltwin;

import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingSet;
import com.syveno.util.Log;

public class Template implements Cloneable {

  /**
   * The single piece of state; two Template objects wrapping equal entities are equal and hash
   * alike.
   */
  private ITemplateEntity mTemplateEntity;


  /**
   * Asks the shared TemplateHome's handler for a new entity tied to the printer's destination
   * entity; this also triggers TemplateHome's class loading and its service lookup.
   */
  public Template(Printer printer) {
    mTemplateEntity = TemplateHome.getTemplateHome().getTemplateHandler()
        .createTemplateEntity(printer.getDestinationEntity());
  }


  public void setName(String name) {
    getTemplateEntity().setName(name);
  }


  public String getName() {
    return getTemplateEntity().getName();
  }


  public SettingDescription[] getJobSettings() {
    return getTemplateEntity().browseJobSettings().toSettingDescriptions();
  }


  public SettingDescription[] getDocumentSettings() {
    return getTemplateEntity().browseDocumentSettings().toSettingDescriptions();
  }


  public SettingSet settingSetOfJobSettings() {
    return getTemplateEntity().browseJobSettings().toSettingSet();
  }


  public SettingSet settingSetOfDocumentSettings() {
    return getTemplateEntity().browseDocumentSettings().toSettingSet();
  }

  public SettingSet settingSetOfEmulationSettings() {
    Log.logError(this, "Method settingSetOfEmulationSettings() not implemented");
    return new SettingSet();
  }

  public SettingSet putJobSetting(SettingDescription setting) {
    return getTemplateEntity().setJobSettingValue(setting);
  }


  public SettingSet putJobSettings(SettingDescription[] newSettings) {
    return getTemplateEntity().setJobSettingValues(newSettings);
  }

  public SettingSet putEmulationSetting(SettingDescription setting) {
    Log.logError(this, "Method putEmulationSetting() not implemented");
    return new SettingSet();
  }

  public SettingSet putDocumentSetting(SettingDescription setting) {
    return getTemplateEntity().setDocumentSettingValue(setting);
  }


  public SettingSet putDocumentSettings(SettingDescription[] newSettings) {
    return getTemplateEntity().setDocumentSettingValues(newSettings);
  }


  /**
   * Rebinds the existing entity to another destination instead of creating a new entity, so
   * getTargetedPrinter reflects the change.
   */
  public void adaptToPrinter(Printer printer) {
    getTemplateEntity().setAssociatedDestinationEntity(printer.getDestinationEntity());
  }


  /**
   * Each call builds a new Printer around the associated destination entity.
   */
  public Printer getTargetedPrinter() {
    IDestinationEntity dest = getTemplateEntity().getAssociatedDestinationEntity();
    return new Printer(dest);
  }


  public boolean isDefaultTemplate() {
    return getTemplateEntity().isDefault();
  }


  /**
   * super.clone leaves both objects pointing at the same entity, so the field is replaced with the
   * entity's clone; a CloneNotSupportedException from either step is logged and rethrown
   * unchecked.
   */
  public Object clone() {
    Template t = null;
    try {
      t = (Template) super.clone();
      t.mTemplateEntity = (ITemplateEntity) getTemplateEntity().clone();
    } catch (CloneNotSupportedException e) {
      Log.logDebug(this, e);
      throw new RuntimeException(e.toString());
    }
    return t;
  }


  public boolean equals(Object other) {
    boolean result = other instanceof Template;
    if (result) {
      Template otherTemplate = (Template) other;
      result = getTemplateEntity().equals(otherTemplate.getTemplateEntity());
    }
    return result;
  }


  public int hashCode() {
    return getTemplateEntity().hashCode();
  }


  /**
   * Wraps an entity the handler already holds without creating a new one; TemplateHome uses this
   * for every template it returns.
   */
  protected Template(ITemplateEntity te) {
    mTemplateEntity = te;
  }


  protected ITemplateEntity getTemplateEntity() {
    return mTemplateEntity;
  }

}
