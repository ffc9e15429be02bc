package com.syveno.module.resource_access;

import com.syveno.util.Log;
import com.syveno.util.OceLocale;
import com.syveno.util.cache.Cache;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Class that provides access to standard resources such as text strings, icons,
 * images, and messages.
 *
 * <br><b>Description</b><br>
 * Resources such as strings and icons are defined in resource files. Two types
 * of string resource files are supported:
 * <ul>
 * <li> A resource bundle loaded through the standard
 * <code>ResourceBundle.getBundle</code> interface.
 *
 * <li> A simple Java properties file of the form &lt;key&gt;=&lt;value&gt;
 * for each resource, looked up per language and held in a cache.
 * </ul>
 *
 * A single instance of the class is kept for the application and is
 * obtained through getInstance.
 */
public class ResourceAccess {
    /**
     * The <code>boolean</code> specifies if the cache is enabled.
     */
    private boolean           mCacheEnabled         = true;
    /**
     * The <code>int</code> specifies the icon cache size.
     * The Cache size is a tunable parameter.
     * It is set using setCacheSize method and must be set prior to calling
     * initCache method.
     */
    private int               mIconCacheSize        = 0;
    /**
     * The <code>int</code> specifies the image cache size.
     * The Cache size is a tunable parameter.
     * It is set using setCacheSize method and must be set prior to calling
     * initCache method.
     */
    private int               mImageCacheSize       = 0;
    /**
     * The <code>int</code> specifies the message cache size.
     * It is set using setCacheSize method.
     */
    private int               mMessageCacheSize     = 0;
    /**
     * The int specifies the string cache size.
     * It is set using setCacheSize method.
     */
    private int               mStringCacheSize      = 0;
    /** Resource file that contains the messages. */
    protected static final String MESSAGE_DEFINITION_FILE = new String("/text/message.txt");
    /** Resource file that contains the text shown in the tool tips. */
    protected static final String TOOLTIP_DEFINITION_FILE = new String("/text/tooltip.txt");
    /** Resource file that contains the text shown throughout the software. */
    protected static final String TEXT_DEFINITION_FILE    = new String("/text/text.txt");
    /** Prefix for text resources. */
    protected static final String TEXT_PREFIX             = new String("text.");
    /** Resource file that maps icon names to file names. */
    protected static final String ICON_DEFINITION_FILE    = new String("icon/text.txt");
    /** Resource file that maps image names to file names. */
    protected static final String IMAGE_DEFINITION_FILE   = new String("icon/text.txt");
    /** Prefix for icon names defined in the string resource. */
    protected static final String ICON_PREFIX             = new String("icon.");
    /** The name of the directory in which the icons reside. */
    protected static final String ICON_DIRECTORY          = new String("icon/");
    /** The extension of the icon file. */
    protected static final String ICON_EXTENSION          = new String(".gif");
    /** Prefix for image names defined in the string resource. */
    protected static final String IMAGE_PREFIX            = new String("icon.");
    /** The extension of the image file. */
    protected static final String IMAGE_EXTENSION         = new String("");
    /** The icon file name separator. */
    protected static final String NAME_SEPARATOR          = new String("_");
    /** Prefix for message names defined in the string resource. */
    protected static final String MESSAGE_PREFIX          = new String("message.");
    /** Resource file that contains the URLs. */
    protected static final String URL_DEFINITION_FILE = new String("/text/url.txt");
    /** Prefix for URL resources. */
    protected static final String URL_PREFIX = new String("url.");
    /**
     * The <code>ICON_16x16</code> defines the icon size.
     */
    public static final String  ICON_16x16 = new String("16x16");
    /**
     * The <code>ICON_24x24</code> defines the icon size.
     */
    public static final String  ICON_24x24 = new String("24x24");
    /**
     * The <code>ICON_32x32</code> defines the icon size.
     */
    public static final String  ICON_32x32 = new String("32x32");
    /**
     * The <code>ICON_48x48</code> defines the icon size.
     */
    public static final String  ICON_48x48 = new String("48x48");
    /** The name of the directory in which the images reside. */
    protected static final String IMAGE_DIRECTORY      = new String("icon/");
    /**
     * The <code>Properties</code>  holding the mapping between the Icon name
     * and it's bitmap file name.
     *
     * The key is the icon name (ICON_PREFIX + icon name but without extension)
     * and value is the icon file base name.
     * This Icon to file name mapping is independent of icon size and therefore
     * it should be used only to get the icon file base name and then append
     * size to it.
     */
    private Properties        mIconProperties = null;
    /**
     * The <code>Properties</code> holding the mapping between the Image name
     * and it's bitmap file name.
     *
     * The key is the image name (IMAGE_PREFIX + image name) and the value is
     * the image file name.
     */
    private Properties        mImageProperties = null;
    /**
     * The <code>Locale</code> specifies the default locale.
     * The locale is set using the setDefaultLocale method.
     */
    private Locale            mDefaultLocale        = null;
    /**
     * The <code>Cache</code> holds the icons.
     * The size of this cache is a tuning parameter.
     */
    private Cache             mIconCache = null;
    /**
     * The <code>Cache</code> holds the images.
     * The size of this cache is a tuning parameter.
     */
    private Cache             mImageCache = null;
    /** The single instance of the class. */
    private static ResourceAccess sResourceAccessInstance = null;
    /**
     * The cache resource type for text strings.
     * The cache resource type for messages.
     * The cache resource type for urls.
     */
    private IResourceType mTextResource = null;
    private IResourceType mMessageResource = null;
    private IResourceType mURLResource = null;
    private ResourceBundle mInfoBundle;

    /** Default Constructor. */
    private ResourceAccess() {
        // Only the locale is set here. The icon and image mappings stay empty until
        // loadIconProperties and loadImageProperties run, for example through setDefaultLocale.
        mDefaultLocale = OceLocale.ENGLISH_US;
        //**** Initialize cache sizes ****
    	mIconCacheSize = 2560;
    	mImageCacheSize = 16;
    	mMessageCacheSize = 1024;
    	mStringCacheSize = 1024;
        // These start empty rather than null, so the null checks in initIconCache and
        // initImageCache do not load them. setDefaultLocale or an explicit load call fills them.
        mIconProperties = new Properties();
        mImageProperties = new Properties();
        mTextResource = new TextResource();
        mMessageResource = new MessageResource();
        mURLResource = new URLResource();
    }
    /**
     * Assigns the default locale for the resources.
     *
     * @param pDefaultLocale The locale.
     */
    public void setDefaultLocale(Locale pDefaultLocale) {
        // Icon and image cache keys carry no locale, so flushing first keeps entries from the
        // previous default from being served. The new language's strings are preloaded only after
        // the flush. Icons and images are not preloaded here; they fill the caches on demand.
        mDefaultLocale = pDefaultLocale;
        flushCache();
        loadIconProperties ();
        loadImageProperties ();
        initStringsCache(mDefaultLocale);
    }
    /**
     * Returns the default locale settings.
     *
     * @return The default locale as a Locale object.
     */
    public Locale getDefaultLocale() { return(mDefaultLocale); }
    /**
     * This method resets the current cache size.
     *
     * @param pStringCacheSize - int
     * @param pMessageCacheSize - int
     * @param pIconCacheSize - int
     * @param pImageCacheSize - int
     */
    public void setCacheSize(int  pStringCacheSize,
                             int  pMessageCacheSize,
                             int  pIconCacheSize,
                             int  pImageCacheSize)
     {
        // The icon and image sizes take effect only when flushCache next builds those caches, for
        // example through initCache or setDefaultLocale. Existing caches keep their size until
        // then.
        this.mStringCacheSize = pStringCacheSize;
        this.mMessageCacheSize = pMessageCacheSize;
        this.mIconCacheSize = pIconCacheSize;
        this.mImageCacheSize = pImageCacheSize;
     }
    /** Initialize the icon, image and string caches. */
    public void initCache() {
        // Flushing first rebuilds the icon and image caches with the current sizes. It also gives
        // dumpCache non-null caches to read.
        long tStartTime = System.currentTimeMillis();
        Log.logDebug(this, "initCache ");
        flushCache ();
        initIconCache ();
        initImageCache ();
        initStringsCache (mDefaultLocale);
        // Elapsed milliseconds, narrowed to int for the log line.
        Log.logDebug(this, "end initCache " + (int) (System.currentTimeMillis() - tStartTime));
        dumpCache ();
    }
    /** Resource cache usage statistics, for diagnostic purposes. */
    public void dumpCache () {
        // Requires flushCache to have run at least once; until then the icon and image caches are
        // null.
        Log.logDebug(this, "Cache icon size : " + mIconCache.getCurrentLoad());
        Log.logDebug(this, "Cache image size : " + mImageCache.getCurrentLoad());
        Log.logDebug(this, "Cache string " + "size : " + mTextResource.getCache().size());
        Log.logDebug(this, "Cache message " + "size : " + mMessageResource.getCache().size());
        Log.logDebug(this, "Cache URL " + "size : " + mURLResource.getCache().size());
    }
    /** Remove all the resources in the cache. */
    public void flushCache() {
        // The icon and image caches are replaced so that new sizes apply. The string maps belong
        // to their resource types and are cleared in place.
        mIconCache = new Cache(mIconCacheSize);
        mImageCache = new Cache(mImageCacheSize);
        mMessageResource.getCache().clear();
        mTextResource.getCache().clear();
        mURLResource.getCache().clear();
    }
    /**
     * This method converts the InputStream into a Icon.
     * @param pInputSource - InputStream
     * @return ImageData
     */
    private static final ImageData streamToIcon(InputStream pInputSource)
                                                       throws IOException {
        // Reads the whole stream into memory in 2048-byte chunks, so the icon holds its own copy
        // of the bytes. An empty stream yields an icon with zero bytes.
        int   tLength    = -1;
        IOException tException = null;
        //  icon Interface to return
        ImageData tImage = null;
        //  pointer to the stream
        InputStream   tStream = pInputSource;
        //  Temp output stream
        ByteArrayOutputStream tOutputStream = null;
        //  the size of the chunks we'll be reading and writing
        final int    cCHUNCK_SIZE     = 2048;
        //  buffer for data
        byte[] tBuffer = new byte[cCHUNCK_SIZE];
        try{
            tOutputStream = new ByteArrayOutputStream();
            do {
                // Read in a chunk of data from the input stream.
                tLength = tStream.read(tBuffer, 0, cCHUNCK_SIZE);
                // Did we get anything?
                if (tLength != -1) {
                    // Yes we did, then write it to the output stream.
                    tOutputStream.write(tBuffer, 0, tLength);
                }
                //  Repeat until we didn't read anything.
            } while (tLength != -1);
        }
        catch( IOException pIOE )
        {
            // The failure is held until the output buffer is closed and then rethrown, so no
            // partial icon is built.
            tException = pIOE;
        }
        if (tOutputStream != null) tOutputStream.close();
        // Any error ?
        if (tException != null) throw tException;
        tImage = new DefaultIcon(tOutputStream.toByteArray());
        // Return an icon holding all the data.
        return tImage;
    }
    /**
     * This method returns the Image for the icon id.
     * This is a general purpose method to return any generic image.
     *
     * @param pImageName - Image Id
     * @param pLocale - Locale value for language
     *
     * @return Image for this Name
     */
    public ImageData getImage(String pImageName, Locale pLocale) {
        //  pointer to the stream
        InputStream   tStream = null;
        ImageData         tImage            = null;
        // used when loading the image from the stream
        StringBuffer tStringBuffer        = null;
        // used when getting image from the cache
        StringBuffer tCacheNameBuffer     = null;
        // only used when getting image name from the properties
        StringBuffer tPropertyNameBuffer  = null;
        //  reusable string
        String       tString              = null;
        String       tLocalName    = null;
        String       tTranslateIconName   = null;
        tCacheNameBuffer = new StringBuffer();
        tPropertyNameBuffer = new StringBuffer();
        // The cache key is the bare image name with no locale, which is why only default-locale
        // requests use the cache below.
        tCacheNameBuffer.append(pImageName);
        //  Resolve Locale
        if(pLocale == null)
            pLocale = mDefaultLocale;
        //  Get a pointer to the Cache
        //  Use Cache Only for Default Locale
        boolean tCache = mCacheEnabled;
        // Other locales always load from the resource and are never cached, since their entries
        // would share keys with the default locale's.
        if(!pLocale.equals(mDefaultLocale))
            tCache = false;
        if(tCache) {
            tImage = (ImageData)mImageCache.lookupObject(
                                        tCacheNameBuffer.toString());
            if (tImage != null) { return (tImage); }
        }
        //  we have to do it the long way
        tPropertyNameBuffer.append(IMAGE_PREFIX);
        tPropertyNameBuffer.append(pImageName);
        tString = (String)mImageProperties.get(tPropertyNameBuffer.toString());
        //  an image explicitly mapped to "null" has no file
        boolean tNoImage = false;
        // A mapping whose value is the literal text null marks an image with no file, and no
        // resource is opened for it.
        if(tString != null && tString.equals("null"))
            tNoImage = true;
        if (!tNoImage) {
            //  Get the Image file
            tStringBuffer = new StringBuffer();
            // IMAGE_EXTENSION is empty, so the mapped value must carry its own extension. For
            // example, icon.logo=logo.png resolves to icon/logo.png.
            tStringBuffer.append(IMAGE_DIRECTORY);
            tStringBuffer.append(tString);
            tStringBuffer.append(IMAGE_EXTENSION);
            // We will not use version
            tStream =
              getResourceAsStream(tStringBuffer.toString());
        }
        // A resource that cannot be opened falls to the else branch like a null mapping, so its
        // NullIcon is cached and later calls skip the lookup. A read failure instead returns
        // NullIcon uncached, so the next call tries again.
        if (!tNoImage && tStream != null) {
            //  transfer it to a local byte array to be able to reset stream
            try{
                tImage = streamToIcon(new BufferedInputStream(tStream));
                if(tImage != null) {
                    //  Add to the cache
                    if (tCache) {
                        mImageCache.addObject(tCacheNameBuffer.toString(),
                                               tImage);
                    }
                    return (tImage);
                }
            }
            catch(IOException pIOE){}
            finally {
                try { tStream.close(); } catch (IOException pCloseE) {}
            }
        }
        else {
            //  No ImageData found  -- a null one
            NullIcon nullIcon = NullIcon.getNullIcon();
            if(tCache) {
                mImageCache.addObject(tCacheNameBuffer.toString(), nullIcon);
            }
        }
        return (NullIcon.getNullIcon());
    }
    /**
     * This method returns the file name string for the Image.
     *
     * @param pImageName - Image Name
     * @return String file name for the Image
     */
    public String getImageString(String pImageName) {
        //  StringBuffer used to lookup properties
        StringBuffer tPropertyNameBuffer = null;
        //  reusable string
        String       tString     = null;
        StringBuffer tFile       = new StringBuffer();
        tPropertyNameBuffer = new StringBuffer();
        //  Get file name from the properties
        tPropertyNameBuffer.append(IMAGE_PREFIX).append(pImageName);
        tString = (String)mImageProperties.get(tPropertyNameBuffer.toString());
        // Returns an empty string, not null, when the name has no mapping.
        if (tString != null)  {
            tFile.append(IMAGE_DIRECTORY).append(tString).append(IMAGE_EXTENSION);
        }
        //  empty when no image found
        return(tFile.toString());
    }
    /**
     * This method returns the Icon for the icon id.
     * @param pIconName - Icon Id
     * @param pIconSize
     * @param pLocale
     * @return the Icon for this Name, size and locale
     */
    public ImageData getIcon(String pIconName, String pIconSize, Locale pLocale) {
        //  pointer to the stream
        InputStream   tStream = null;
        //  used when loading the icon from the stream
        StringBuffer tStringBuffer        = null;
        //  used when getting icon from the cache
        StringBuffer tCacheNameBuffer     = null;
        //  only used when getting icon name from the properties
        StringBuffer tPropertyNameBuffer  = null;
        //  reusable string
        String       tString              = null;
        String       tLocalName    = null;
        String       tTranslateIconName   = null;
        //  Icon image cache
        ImageData        tImage            = null;
        tCacheNameBuffer = new StringBuffer();
        tPropertyNameBuffer = new StringBuffer();
        // The cache key joins name and size with no separator: save and 16x16 give save16x16. A
        // null size appends the text null.
        tCacheNameBuffer.append(pIconName);
        tCacheNameBuffer.append(pIconSize);
        //  Resolve Locale
        if (pLocale == null)
            pLocale = mDefaultLocale;
        //  Get a pointer to the Cache
        //  Use Cache Only for Default Locale
        boolean tCache = mCacheEnabled;
        // As in getImage, only default-locale requests read or fill the cache.
        if(!pLocale.equals(mDefaultLocale))
            tCache = false;
        if(tCache) {
            tImage = (ImageData)mIconCache.lookupObject(tCacheNameBuffer.toString());
            if (tImage != null) { return (tImage); }
        }
        //  we have to do it the long way
        //  Get the Icon from the properties
        tPropertyNameBuffer.append(ICON_PREFIX);  //  no version
        tPropertyNameBuffer.append(pIconName);
        //  get the name
        tString =(String)mIconProperties.get(tPropertyNameBuffer.toString());
        //  an icon explicitly mapped to "null" has no file
        boolean tNoIcon = false;
        if(tString != null && tString.equals("null"))
            tNoIcon = true;
        if (!tNoIcon) {
            //  get the Icon file
            tStringBuffer = new StringBuffer();
            // With the mapping icon.save=save and size 16x16 the resource is icon/save_16x16.gif.
            // A null size gives icon/save.gif.
            tStringBuffer.append(ICON_DIRECTORY);
            tStringBuffer.append(tString);
            //  Check size
            if(pIconSize != null) {
                tStringBuffer.append(NAME_SEPARATOR);
                tStringBuffer.append(pIconSize);
            }
            tStringBuffer.append(ICON_EXTENSION);
            // We will not use version
            tStream = getResourceAsStream(tStringBuffer.toString());
        }
        // Same outcome as getImage: a resource that cannot be opened caches a NullIcon, while a
        // read failure returns one uncached.
        if (!tNoIcon && tStream != null) {
            //  transfer it to a local byte array to be able to reset stream
            try{
                tImage = streamToIcon(new BufferedInputStream(tStream));
                if(tImage != null) {
                    //  Add to the cache
                    if (tCache) {
                        mIconCache.addObject(tCacheNameBuffer.toString(),
                                             tImage);
                    }
                    return (tImage);
                }
            }
            catch(IOException pIOE){}
            finally {
                try { tStream.close(); } catch (IOException pCloseE) {}
            }
        }
        else {
            //  No ImageData found  -- a null one
            NullIcon nullIcon = NullIcon.getNullIcon();
            if(tCache) {
                mIconCache.addObject(tCacheNameBuffer.toString(), nullIcon);
            }
        }
        return (NullIcon.getNullIcon());
    }
    /**
     * This method returns the file name string for the icon id.
     *
     * @param pIconName - Icon Id
     * @param pIconSize
     *
     * @return file name of the Icon for this Name and size
     */
    public String getIconString(String pIconName, String pIconSize) {
        //  used to lookup properties
        StringBuffer tPropertyNameBuffer = null;
        //  reusable string
        String       tString     = null;
        StringBuffer tFile       = new StringBuffer();
        tPropertyNameBuffer = new StringBuffer();
        //  get file name from the properties
        tPropertyNameBuffer.append(ICON_PREFIX).append(pIconName);
        tString = (String)mIconProperties.get(tPropertyNameBuffer.toString());
        // Builds the same path as getIcon without opening it. The result is empty when the name
        // has no mapping.
        if (tString != null)  {
            tFile.append(ICON_DIRECTORY).append(tString);
            if(pIconSize != null) {
                tFile.append(NAME_SEPARATOR).append(pIconSize);
            }
            tFile.append(ICON_EXTENSION);
        }
        //  empty when no icon found
        return(tFile.toString());
    }
    /**
     * This method loads the property file mapping icon names to file names.
     */
    protected void loadIconProperties() {
        InputStream tStream = null;
        Locale tDefaultLocale = mDefaultLocale;
        StringBuffer tFileName = new StringBuffer();
        tFileName.append(ICON_DEFINITION_FILE);
        // The name has no leading slash because it is passed unchanged to ClassLoader.getResource,
        // which resolves from the root without one.
        tStream = getResourceAsStream(tFileName.toString());
        if (tStream != null) {
            // A fresh Properties replaces the old mappings only once the file is open. If the file
            // cannot be opened, the previous mappings stay. A read error can leave a partial set.
            mIconProperties = new Properties();
            try {
                mIconProperties.load(new BufferedInputStream(tStream));
            }
            catch (IOException e) {
                Log.logWarning(this,
                    "Could not load the icon resources definition file " + tFileName);
            }
            finally {
                try { tStream.close(); } catch (IOException pCloseE) {}
            }
        }
        else {
            Log.logWarning(this,
                "Could not load the icon resources definition file " + tFileName);
        }
    }
    /** This method is used to load all the icon from the
     *  resource Icon Library.  This should only be used
     *  at start-up time to get all the icons to be in the cache
     */
    public void initIconCache() {
        Locale tDefaultLocale = mDefaultLocale;
        ImageData tIcon = null;
        String     tKey = null;
        String     tIconName = null;
        int        tKeyLength = 0;
        int        tNumOfIcon = 0;
        if (mIconProperties == null)
            loadIconProperties();
        // Every key is assumed to begin with icon. The first five characters are dropped
        // regardless, and a key shorter than that throws.
        Enumeration tKeys = mIconProperties.keys();
        //  Strip off the default property label hence icon.
        tKeyLength = ICON_PREFIX.length();
        while (tKeys.hasMoreElements()) {
            tKey = (String)tKeys.nextElement();
            tIconName = tKey.substring(tKeyLength, tKey.length());
            // Only 16x16, 24x24 and 32x32 are preloaded; 48x48 icons load on first request. The
            // icons land in the cache as a side effect of getIcon.
            tIcon = getIcon(tIconName, ICON_16x16, tDefaultLocale);
            tIcon = getIcon(tIconName, ICON_24x24, tDefaultLocale);
            tIcon = getIcon(tIconName, ICON_32x32, tDefaultLocale);
            tNumOfIcon = tNumOfIcon + 3;
        }
    }
    /**
     * This method loads the property file mapping image names to file names.
     */
    public void loadImageProperties() {
         InputStream tStream = null;
         Locale      tDefaultLocale = mDefaultLocale;
         StringBuffer tFileName = new StringBuffer();
         // Reads the same file as loadIconProperties, and IMAGE_PREFIX equals ICON_PREFIX, so
         // every icon name is also an image name.
         tFileName.append(IMAGE_DEFINITION_FILE);
         tStream = getResourceAsStream(tFileName.toString());
         if (tStream != null) {
             mImageProperties = new Properties();
             try {
                 mImageProperties.load(new BufferedInputStream(tStream));
             }
             catch (IOException e) {
                 Log.logWarning(this,
                     "Could not load the image resources definition file " +
                     tFileName);
             }
             finally {
                 try { tStream.close(); } catch (IOException pCloseE) {}
             }
         }
         else {
             Log.logWarning(this,
                 "Could not load the image resources definition file " +
                 tFileName);
         }
    }
    /**
     * This method is used to load all the image from the
     * resource Image Library.  This should only be used
     * at start-up time to get all the image to be in the cache
     */
    public void initImageCache() {
        Locale      tDefaultLocale = mDefaultLocale;
        ImageData       tImage = null;
        String      tKey   = null;
        String      tImageName   = null;
        int         tNumOfImage  = 0;
        if (mImageProperties == null)
            loadImageProperties();
        Enumeration tKeys    = mImageProperties.keys();
        while (tKeys.hasMoreElements()) {
            tKey      = (String)tKeys.nextElement();
            // Drops the five-character prefix as initIconCache does. Each image is loaded once and
            // cached through getImage.
            tImageName = tKey.substring(IMAGE_PREFIX.length(),
                                        tKey.length());
            tImage = getImage(tImageName, tDefaultLocale);
        }
    }
    /**
     * Returns the single instance of the class.
     * @return The singleton resource access instance.
     */
    public static ResourceAccess getInstance() {
        // Created on first call. Later calls return the same instance with whatever locale and
        // caches it already holds.
        if (sResourceAccessInstance == null) {
            sResourceAccessInstance = new ResourceAccess();
        }
        return(sResourceAccessInstance);
    }
    /**
     * Returns the named resource as a stream. The class loader is used when
     * available; otherwise the resource is read through the class itself.
     *
     * @param pSubjectResourceName
     *
     * @return InputStream, or null if the resource could not be opened
     */
    public InputStream getResourceAsStream(String pSubjectResourceName) {
        InputStream tStream = null;
        // A null class loader means the class came from the bootstrap loader, so
        // Class.getResourceAsStream is used instead.
        if(this.getClass().getClassLoader() == null) {
            Log.logDebug(this, "Class Loader is NULL. Probably JDK 1.1");
            tStream = this.getClass().getResourceAsStream(pSubjectResourceName);
        }
        else {
            URL tURL = this.getClass().getClassLoader().getResource(pSubjectResourceName);
            if ( tURL != null ) {
                try {
                    // Any failure to open the connection is logged at debug level and null is
                    // returned. Every caller treats null as a missing resource.
                    URLConnection tConnection = tURL.openConnection();
                    // Allow the connection to use cached copies of the resource.
                    tConnection.setUseCaches(true);
                    tStream = tConnection.getInputStream();
                } catch ( Exception e ) {
                    Log.logDebug(com.syveno.module.resource_access.ResourceAccess.
                                 class,
                                 e.getMessage());
                }
            }
        }
        return tStream;
    }
    /**
     * Doubles every single quote so that MessageFormat keeps it as a literal.
     *
     * @param pInputString
     *
     * @return String
     */
    private static String convertQuotes(String pInputString)
    {
        // Example: it's {0} becomes it''s {0}, which MessageFormat prints as it's. Quotes in
        // messages therefore cannot be used to escape braces.
        StringBuffer tTargetBuffer = new StringBuffer(pInputString);
        int tIndex = 0;
        while (tIndex < tTargetBuffer.length())
        {
                // Replace single quote with two single quotes.
            if (tTargetBuffer.charAt(tIndex) == '\'')
            {
                tTargetBuffer.insert(tIndex + 1, '\'');
                // Step past the inserted quote so it is not doubled again.
                tIndex++;
            }
            tIndex++;
        }
        return tTargetBuffer.toString();
    }
    /**
     * This method loads all of the text and message resources
     * from each type to the cache.
     *
     * @param pLocale
     */
    public void initStringsCache(Locale pLocale) {
        // Keys lose their type prefix when preloaded, so text.ok=OK in the English text file is
        // stored as en.ok in the text cache. URL strings are not preloaded; they load through
        // getString on demand.
        Map tStringMap = loadResourcesFile(pLocale, TEXT_DEFINITION_FILE);
        mTextResource.getCache().preload(tStringMap,
                                         pLocale,
                                         TEXT_PREFIX);
        tStringMap = loadResourcesFile(pLocale, MESSAGE_DEFINITION_FILE);
        mMessageResource.getCache().preload(tStringMap,
                                            pLocale,
                                            MESSAGE_PREFIX);
    }
    /**
     * Returns the text string associated to a resource key.
     * This is the most basic form of the ResourceAccess interface.
     *
     * @param pStringID - key of the text to be retrieved
     * @param pLocale - Locale for the target language
     *
     * @return text of the resource key
     */
    public String getText(String pStringID, Locale pLocale) {
        return(getString(pStringID, pLocale, mTextResource));
    }
    /**
     * Returns the message identified by a resource key. This method does param
     * substitution and is appropriate for patterns (rather than static strings)
     * as a source of the message. The tokens {0}, {1}, etc. are used within the
     * patterns as a place holder for the substitution parameter.
     *
     * @param pStringID - key of the message to be retrieved
     * @param pParameters - parameters for substitution into the pattern, Object[]
     * @param pLocale - Locale for the target language
     *
     * @return message form the resource converted to the current locale
     */
    public String getMessage(String pStringID, Object[] pParameters, Locale pLocale) {
        String tMessage = getString(pStringID, pLocale, mMessageResource);
        // With null parameters the pattern is returned as stored, with quotes not doubled and
        // placeholders left in place.
        if (pParameters != null) {
            try {
                tMessage = MessageFormat.format(convertQuotes(tMessage),
                                                pParameters);
            }
            catch(Exception e) {
                // On a format error the unformatted pattern is returned.
                Log.logWarning(this,
                    "MessageFormat exception with string <" + tMessage + ">");
                Log.logDebug(this, e);
            }
        }
        return tMessage;
    }
    /**
     * Returns the URL associated to a resource key.
     * This method is similar to the getText but
     * uses the url.txt resource file.
     *
     * @param pStringID - key of the text to be retrieved
     * @param pLocale - Locale for the target language
     *
     * @return text of the resource key
     */
    public String getURL(String pStringID, Locale pLocale) {
        return(getString(pStringID, pLocale, mURLResource));
    }
    /**
     * This is the base method that gets the resource from the cache.
     *
     * @param pStringID - key of the message to be retrieved
     * @param pLocale - Locale for the target language
     * @param pResourceType - the resource type
     *
     * @return resource in the correct locale
     */
    public String getString(String pStringID, Locale pLocale,
                               IResourceType pResourceType) {
        //  The cache
        IResourceMap tCache = pResourceType.getCache();
        //  the string itself
        String tString = (String)tCache.get(pStringID, pLocale);
        // Unlike getIcon, a null locale is not replaced by the default here. On a miss the whole
        // language file is read again.
        if (tString == null) {
            Map tStringMap =
                    loadResourcesFile(pLocale,
                                      pResourceType.getLocalFilePath());
            // File keys keep their prefix, so it is added back: ok with the text type looks up
            // text.ok.
            tString = (String) tStringMap.get(pResourceType.getPrefix() +
                    pStringID);
            // When the file lacks the key, nothing is cached, so each such call rereads the file.
            // The last dot-separated part is returned instead: dialog.button.ok gives ok, and a
            // key without a dot is returned whole.
            if(tString != null) {
                Log.logDebug(this, "Resource cache miss for <" + pStringID +
                    ">; language: " + pLocale.getLanguage());
                CacheInfo tInfo = pResourceType.getCacheInfo();
                tInfo.MISSED++;
                //
                // reset the cache if need be
                if(tInfo.SIZE >= tInfo.CAPACITY) {
                    // The cache counts as full once SIZE reaches CAPACITY. Every language but the
                    // default is then dropped before the new entry goes in.
                    Log.logDebug(this, "Resetting cache: " + tInfo.toString());
                    tCache.retainAll(mDefaultLocale);
                }
                tCache.put(pStringID, tString, pLocale);
            }
            else {
                //  return last portion of the string key if not found
                tString = pStringID.substring(pStringID.lastIndexOf('.') + 1);
            }
        }
        return(tString);
    }
    /**
     * This method loads a resource properties file.
     *
     * @param pLocale - The locale
     * @param pFileName the resource file name.
     *
     * @return the resources read from the file.
     */
    public Map loadResourcesFile(Locale pLocale, String pFileName) {
        InputStream tStream = null;
        Properties  tProperties = new Properties();
        StringBuffer tFileName = new StringBuffer();
        // Only the language is used, with the file name appended: French and /text/text.txt give
        // fr/text/text.txt. Country variants share one file.
        tFileName.append(pLocale.getLanguage());
        tFileName.append(pFileName);
        tStream = getResourceAsStream(tFileName.toString());
        if(tStream != null) {
            try {
                // Properties.load reads the stream as ISO-8859-1, so other characters must be
                // written as Unicode escapes.
                tProperties.load(new BufferedInputStream(tStream));
                return(tProperties);
            }
            catch(IOException e) {
                Log.logDebug(this, "failed loading text resource file");
            }
            finally {
                try { tStream.close(); } catch (IOException pCloseE) {}
            }
        }
        Log.logWarning(this,
                   "Could not load the text resources definition file " +
                   tFileName);
        // Never returns null. An unopened file or a failed read yields an empty Properties, so
        // callers can look up keys without a check.
        return tProperties;
    }
    /**
     * Loads a localized resource bundle using the standard
     * <code>ResourceBundle.getBundle</code> interface.
     *
     * @param pLocale - Locale value for language
     * @param pFileName - the name of the resource file
     *
     * @return the resource file in the designated locale
     */
    public ResourceBundle loadResourceBundle(Locale pLocale,
                                                    String pFileName) {
        // ResourceBundle.getBundle throws MissingResourceException when no bundle is found; it is
        // not caught here.
        return(ResourceBundle.getBundle(pFileName, pLocale));
    }
    /**
     * Returns true if the one string starts with another using the designated
     * Locale.
     *
     * @param pFirstString - the string for comparison
     * @param pSecondString - the string is that pFirstString starts with
     * @param pLocale - the locale
     *
     * @return true if pFirstString starts with pSecondString
     */
    public static boolean startsWith(String  pFirstString,
                                            String  pSecondString,
                                            Locale  pLocale) {
        // Check length of string
        if (pFirstString.length() < pSecondString.length()) return (false);
        // The leading part is cut at pSecondString's length in chars before the locale-aware
        // comparison.
        return(equals(pSecondString,
               pFirstString.substring(0, pSecondString.length()), pLocale));
    }
    /**
     * Returns true if the one string ends with another using the designated
     * Locale.
     *
     * @param pFirstString - the string for comparison
     * @param pSecondString - the string is that pFirstString ends with
     * @param pLocale - the locale
     *
     * @return true if pFirstString ends with pSecondString
     */
    public static boolean endsWith(String  pFirstString,
                                          String  pSecondString,
                                          Locale  pLocale) {
        //  Check length of string
        if (pFirstString.length() < pSecondString.length()) return (false);
        // The trailing part is cut at pSecondString's length in chars before the locale-aware
        // comparison.
        return(equals(pSecondString,
                      pFirstString.substring(pFirstString.length() -
                      pSecondString.length()),
                      pLocale));
    }
    /**
     * This method returns true if the strings are identical. The
     * method uses a collator which is locale dependent.
     *
     * @param pFirstString
     * @param pSecondString
     * @param pLocale
     *
     * @return true if the two strings are identical
     */
    public static boolean equals(String pFirstString,
                                        String pSecondString,
                                        Locale pLocale) {
        //  use a collator to compare the strings
        Collator    tCollator = Collator.getInstance(pLocale);
        //  Set collator to check for maximum decomposition
        tCollator.setDecomposition (Collator.FULL_DECOMPOSITION);
        //  set strength to identical
        tCollator.setStrength(Collator.IDENTICAL);
        // A new collator is built on each call. Full decomposition with IDENTICAL strength treats
        // canonically equivalent forms as equal, such as a precomposed é and e followed by a
        // combining accent. Case and accent differences still count.
        return(tCollator.equals(pFirstString, pSecondString));
    }
}
