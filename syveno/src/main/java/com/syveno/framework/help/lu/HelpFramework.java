package com.syveno.framework.help.lu;

import com.syveno.framework.ITask;
import com.syveno.framework.lu.Framework;

/**
 * Stand-alone entry point that starts the help task on its own framework.
 */
public class HelpFramework {

    public static void main(String[] args) {
      Framework.setFrameworkParameters(false, 
                                       false, 
                                       false, 
                                       "HELP_LOG_FILE");
      // The arguments are handed over before the framework is used to create the task; as in
      // Framework.main, an empty array is not handed over, so the en/US default applies.
      if (args.length != 0)
        Framework.setFrameworkArguments(args);

      ITask lTask = Framework.getFramework().getTaskHandler().
                      createTask("com.syveno.framework.help.task.HelpTask");

      // The task is initialised before it is played.
      lTask.init();
      lTask.play();

    } // End of public static void main(String[] args)

} // End of class HelpFramework
