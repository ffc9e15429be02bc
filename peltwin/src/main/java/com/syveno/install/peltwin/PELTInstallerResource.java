/*
 * Sets installer variables that later installer steps can read, as a custom code action that runs
 * at install time. It first turns the existence of a file, whose path comes from one installer
 * variable, into a "true" or "false" flag. It then reads the installer locale and writes seven
 * text variables in that language: a title, three choice labels and three messages about an
 * upgrade. The labels and messages are for a case where an earlier install is found. Only install
 * does work: uninstall is empty and both status messages are empty strings, so everything this
 * class does happens through the variables set in install.
 */
package com.syveno.install.peltwin;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

/**
 * Has no fields, so each install call depends only on the installer variables it reads at that
 * moment, and repeated calls overwrite the same variables with the same values.
 */
public class PELTInstallerResource extends CustomCodeAction
{
    /**
     * Works in two steps that don't depend on each other: the service tooling flag is always set
     * first, then the locale chain sets the text variables or none of them; no value is returned,
     * so callers see results only as installer variables.
     */
    public void install(InstallerProxy ip)
    {
        // The variable must hold a non-null value, since toString is called on it directly; a null
        // here ends the action with a NullPointerException before any variable is set.
        String serviceToolingCheckFile = ip.getVariable("SERVICE_TOOLING_CHECK_FILE").toString();
        // The path is used exactly as stored, so a relative path is resolved against the installer
        // process's current working directory.
        File _serviceToolingCheckFile = new File(serviceToolingCheckFile);
        // File.exists is also true for a directory at that path, so a directory counts as present;
        // for example, a value of "C:\tools\check.dat" that points at an existing entry gives
        // true, and a missing one gives false.
        boolean serviceToolingFlag = (_serviceToolingCheckFile.exists() ? true : false);
        // The flag is stored as the text "true" or "false", not as a Boolean object, so readers of
        // SERVICE_TOOLING must compare it as a string.
        ip.setVariable("SERVICE_TOOLING", serviceToolingFlag ? "true" : "false");
        
        // The empty starting value is always replaced on the next line, so the chain below never
        // sees it.
        String thisLocale = "";
        // The cast needs the variable to hold a String, or a ClassCastException is thrown; if it
        // holds null, the first equals call below throws a NullPointerException, and by then
        // SERVICE_TOOLING has already been set.
        thisLocale = (String) ip.getVariable("INSTALLER_LOCALE");
        
        // Matching is exact and case sensitive, and the first match wins; for example, "en" picks
        // this branch, but "EN" or "en_US" matches no branch, so no text variable is written and
        // each keeps whatever value it had before.
        if (thisLocale.equals("en"))
        {
            // Each of the nineteen branches sets the same seven variable names, so code that reads
            // them gets a full set whenever one branch ran; adding a language means adding one
            // more else-if branch with all seven names.
            ip.setVariable( "UPGRADE_TITLE", "Upgrade Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Upgrade" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Install without upgrading" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Uninstall" );
            // Ends with a colon because it introduces the three choice labels set just above,
            // which are shown as the answers.
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "The installer has detected a previously installed version of Print Exec LT. Do you want to:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Failed to launch the uninstaller." );
            // Explains that an install directory the user entered is ignored during an upgrade;
            // this class only supplies the text, and whatever reads the variable decides when to
            // show it.
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "The new directory you have specified will not be taken into account, because you are upgrading existing software." );
        }
        else if (thisLocale.equals("fr"))
        {
            // French branch; the text is stored as the Java source gives it, so accented letters
            // depend on the source file being compiled with the right encoding.
            ip.setVariable( "UPGRADE_TITLE", "Mise à niveau de Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Mettre à niveau" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Installer sans mettre à niveau" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Désinstaller" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "Le programme d'installation a détecté une version précédente de Print Exec LT. Souhaitez-vous :" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Echec du lancement du programme de désinstallation." );
            // In a Java string literal, \' is just an apostrophe, so the stored text has a plain '
            // in it.
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "Le nouveau répertoire indiqué ne sera pas pris en compte car il s\'agit d\'une mise à niveau d\'un logiciel existant." );
        }
        else if (thisLocale.equals("de"))
        {
            ip.setVariable( "UPGRADE_TITLE", "Print Exec LT aktualisieren" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Aktualisieren" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Installieren ohne Aktualisierung" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Deinstallieren" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "Beim Installieren wurde eine bereits installierte frühere Version von Print Exec LT entdeckt. Möchten Sie:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Starten der Deinstallierung fehlgeschlagen." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "Das neue von Ihnen angegebene Verzeichnis wird nicht berücksichtigt, da Sie eine bereits vorhandene Software aktualisieren." );
        }
        else if (thisLocale.equals("cs"))
        {
            ip.setVariable( "UPGRADE_TITLE", "Inovace aplikace Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Inovovat" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Instalovat bez provedení inovace" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Odinstalovat" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "Instalační program zjistil, že je v systému nainstalována předchozí verze aplikace Print Exec LT. Co chcete učinit:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Spuštění odinstalace se nezdařilo." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "Nově zadaný adresář nelze vzít v úvahu, neboť provádíte inovaci stávajícího softwaru." );
        }
        else if (thisLocale.equals("da"))
        {
            // Like all the branches, the title is set by its literal text with no trimming, so any
            // spaces inside the literals are kept.
            ip.setVariable( "UPGRADE_TITLE", "Opgradering af  Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Opgradere" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Installere uden opgradering" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Afinstallere" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "Installationsprogrammet har opdaget en tidligere installeret version af Print Exec LT. Vil De:	" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Programmet kunne ikke afinstalleres." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "Der tages ikke højde for det nye bibliotek, der er angivet, fordi det er eksisterende software, der opgraderes." );
        }
        else if (thisLocale.equals("nl"))
        {
            ip.setVariable( "UPGRADE_TITLE", "Print Exec LT opwaarderen" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Opwaarderen" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Installeren zonder op te waarderen" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "De installatie ongedaan maken" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "Er is al een versie van Print Exec LT geïnstalleerd. Wilt u:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Het programma voor het ongedaan maken van de installatie is niet gestart." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "Omdat u bestaande software opwaardeert wordt de nieuwe directory die u hebt opgegeven, genegeerd." );
        }
        else if (thisLocale.equals("fi"))
        {
            ip.setVariable( "UPGRADE_TITLE", "Print Exec LT -ohjelman päivittäminen" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Päivitä ohjelma" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Asenna ohjelma päivittämättä nykyistä versiota" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Poista asennettu ohjelma" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "Asennusohjelma havaitsi tietokoneessa Print Exec LT -ohjelman aiemman version. Valitse jokin seuraavista:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Asennuksen poisto-ohjelmaa ei voitu käynnistää." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "Ohjelmaa ei asenneta määrittämääsi uuteen hakemistoon, koska haluat päivittää nykyisen ohjelmaversion." );
        }
        else if (thisLocale.equals("hu"))
        {
            ip.setVariable( "UPGRADE_TITLE", "Print Exec LT frissítése" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Frissíteni" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Frissítés nélkül telepíteni" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Eltávolítani" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "A telepítő a Print Exec LT korábbi verziójának jelenlétét érzékelte. Kívánja:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Az eltávolítás indítása sikertelen volt." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "A megadott könyvtárat nem lehet figyelembe venni, mert Ön egy meglévő szoftvert frissít." );
        }
        else if (thisLocale.equals("es"))
        {
            ip.setVariable( "UPGRADE_TITLE", "Actualización de Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Actualizar" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Instalar sin actualizar" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Desinstalar" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "El programa de instalación ha detectado una versión instalada de Print Exec LT. El usuario desea:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Fallo al ejecutar el programa de desinstalación." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "No se tendrá en cuenta el nuevo directorio especificado ya que se está actualizando software existente." );
        }
        else if (thisLocale.equals("sv"))
        {
            ip.setVariable( "UPGRADE_TITLE", "Uppgradera Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Uppgradera" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Installera utan uppgradering" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Avinstallera" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "Installeraren har upptäckt en tidigare installerad version av Print Exec LT. Vill du:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Kunde inte starta avinstalleraren." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "Den nya katalog som angivits kommer ej att användas, eftersom du uppgraderar befintlig programvara." );
        }
        else if (thisLocale.equals("it"))
        {
            ip.setVariable( "UPGRADE_TITLE", "Aggiornamento di Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Aggiornamento" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Installazione senza aggiornamento" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Dinsinstallazione" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "Il programma di installazione ha rilevato una versione installata di Print Exec LT installata in precedenza. Scegliere l\'operazione da effettuare:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Impossibile avviare il programma di disinstallazione." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "La nuova directory specificata non verrà considerata, in quanto si sta eseguendo l\'aggiornamento di software esistente." );
        }
        else if (thisLocale.equals("ja"))
        {
            // Japanese branch; the text is all literals, with no lookup in a resource bundle, so
            // changing wording means changing and rebuilding this class.
            ip.setVariable( "UPGRADE_TITLE", "アップグレード版 Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "アップグレード" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "アップグレードせずにインストール" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "アンインストール" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "インストーラによって、 Print Exec LT の前にインストールされたバージョンが検出されました。 実行する操作を選んでください。" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "アンインストーラの起動に失敗しました。" );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "既存のソフトウェアのアップグレードを行っているため、指定した新しいディレクトリは考慮されません。" );
        }
        else if (thisLocale.equals("no"))
        {
            // Matches only the code "no"; a value such as "nb" or "nn" falls through the whole
            // chain and sets no text.
            ip.setVariable( "UPGRADE_TITLE", "Oppgradering av Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Oppgradere" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Installere uten å oppgradere" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Avinstallere" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "Installeringsprogrammet har oppdaget en tidligere installert versjon av Print Exec LT. Vil du:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Kan ikke starte avinstalleringsprogrammet." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "Det tas ikke hensyn til den nye katalogen du har angitt, fordi du oppgraderer eksisterende programvare." );
        }
        else if (thisLocale.equals("pl"))
        {
            ip.setVariable( "UPGRADE_TITLE", "Uaktualnienie programu Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Dokonać uaktualnienia" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Zainstalować bez uaktualniania" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Odinstalować" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "Instalator wykrył wcześniej zainstalowaną wersję programu Print Exec LT. Czy chcesz:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Uruchomienie dezinstalatora nie powiodło się." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "Nowy, podany przez użytkownika katalog nie zostanie wzięty pod uwagę, ponieważ dokonywane jest uaktualnienie istniejącego oprogramowania." );
        }
        else if (thisLocale.equals("pt"))
        {
            ip.setVariable( "UPGRADE_TITLE", "Actualizar o Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Actualizar" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Instalar sem actualizar" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Desinstalar" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "O programa de instalação detectou uma versão anterior do Print Exec LT instalada. Pretende:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Não foi possível iniciar o programa de desinstalação." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "O novo directório especificado não será tido em conta, porque está a actualizar software existente." );
        }
        else if (thisLocale.equals("zh_TW"))
        {
            ip.setVariable( "UPGRADE_TITLE", "升級 Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", " 升級" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", " 全新安裝不升級" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", " 解除安裝" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "安裝程式偵測到先前安裝的 Print Exec LT 版本。是否要：" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", " 無法啟動解除安裝程式。" );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "由於您正在升級現有軟體，因此不會採用您指定的新目錄。" );
        }
        else if (thisLocale.equals("zh_CN"))
        {
            // Picked only by the exact value "zh_CN"; its text is separate from the "zh_TW"
            // branch, so the two are edited apart.
            ip.setVariable( "UPGRADE_TITLE", " 升级 Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", " 升级" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "不升级安装" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "卸载" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "安装程序检测到以前安装的 Print Exec LT 版本。是否要：" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", " 启动卸载程序失败。" );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "由于您正在升级现有软件，因此将不考虑您指定的新目录。" );
        }
        else if (thisLocale.equals("ru"))
        {
            // Russian branch; it sets the same seven names as the others, so a screen bound to
            // these variables needs no change per language.
            ip.setVariable( "UPGRADE_TITLE", "Обновление Print Exec LT" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "Обновление" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "Установка без обновления" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "Деинсталляция" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "Программа установки обнаружила ранее установленную версию Print Exec LT. Вы хотите:" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "Сбой при запуске программы установки." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "Указанный новый каталог не будет учтён, т.к. Вы обновляете существующее программное обеспечение." );
        }
        else if (thisLocale.equals("ko"))
        {
            // Last branch of the chain; there is no final else, so an unknown locale leaves the
            // text variables untouched instead of falling back to English.
            ip.setVariable( "UPGRADE_TITLE", "Print Exec LT 업그레이드" );
            ip.setVariable( "UPGRADE_CHOICE_UPGRADE", "업그레이드" );
            ip.setVariable( "UPGRADE_CHOICE_INSTALL", "업그레이드없이 설치" );
            ip.setVariable( "UPGRADE_CHOICE_UNINSTALL", "설치해제" );
            ip.setVariable( "MESSAGE_UPGRADE_DETECTED", "설치프로그램이 Print Exec LT의 이전 버전이 설치되어 있는 것을 감지했습니다. 귀하는 무엇을 원하십니까?" );
            ip.setVariable( "MESSAGE_UNINSTALLER_NOT_AVAILABLE", "설치해제 프로그램 시작 실패." );
            ip.setVariable( "MESSAGE_NEW_UPGRADE_DIRECTORY_ERROR", "귀하는 기존 소프트웨어를 업그레이드하고 있기 때문에 지정한 새 디렉토리가 고려되지 않습니다." );
        }
    }

    /**
     * Does nothing on uninstall: nothing that install set is undone here, and the file checked for
     * the flag is neither read nor removed.
     */
    public void uninstall(UninstallerProxy up)
    {
    }

    /**
     * Returns an empty message, so the installer gets no status text for this action while install
     * runs.
     */
    public String getInstallStatusMessage()
    {
        return "";
    }

    /**
     * Returns an empty message as well, which matches the empty uninstall method above.
     */
    public String getUninstallStatusMessage()
    {
        return "";
    }
}
