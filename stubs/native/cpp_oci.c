/*
 * Stand-in for the native "cpp_oci" library behind com.syveno.library.oci.Oci and OciInteger.
 * It plays printer controllers on this machine; it is a plain attribute store, not the maker's
 * protocol. Each controller is a device description file <dir>/<host>.txt, where <dir> is the
 * Java system property "oci.devices", else the environment variable OCI_DEVICES, else
 * stubs/devices (found from this library's place in stubs/target/native). A host name finds the
 * file named after it, or else a file whose name resolves to the same address, so "localhost",
 * "127.0.0.1" and this machine's name all reach localhost.txt. A name with no file cannot connect.
 *
 * The file is read again at every call, so an edit shows at the next read. Its sections are
 * [conn], [device <id>], [feed <id>], [lang <id>], [setting], [jobdef <id>], [network <id> <n>],
 * [sysattr] and [job <id>]; each line under a section is "<attribute id> = <value>". A value of
 * digits is an Integer, any other value (or one in double quotes) a String. A device also takes
 * "errors = <codes>" and "warnings = <codes>". "#" at the start of a line or after a blank begins
 * a comment. An attribute the file does not hold gives status 22 and the call returns 26.
 * Notifications: a change of the file after a subscription is reported per section (device 113,
 * lang 120, feed 109, setting 123, jobdef 122, job added 103, removed 104, changed 105).
 */
#define _GNU_SOURCE
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>
#include <dirent.h>
#include <dlfcn.h>
#include <libgen.h>
#include <netdb.h>
#include <netinet/in.h>
#include <pthread.h>
#include <sys/socket.h>
#include <unistd.h>

#define OCI_OK 0
#define OCI_ENUMEND 1
#define OCI_ECONN 3
#define OCI_EDEVICEID 5
#define OCI_ECONNFAILED 7
#define OCI_ECONNLOST 11
#define OCI_EJOBID 13
#define OCI_EHANDLE 16
#define OCI_EFEED 17
#define OCI_ENOTIFICATION 18
#define OCI_EHOSTUNKNOWN 24
#define OCI_EATTR_RESULT 26
#define OCI_ELANGID 30
#define ATTR_NOT_SET 22

#define MAX_SECTIONS 64
#define MAX_ENTRIES 1024
#define MAX_TEXT 160
#define MAX_CONN 64
#define MAX_ENUMS 32
#define MAX_NOTES 64
#define MAX_LIST 32
#define CONN_BASE 100
#define SESSION_BASE 300

typedef struct { char key[32]; char value[MAX_TEXT]; int quoted; } Entry;
typedef struct { char kind[16]; int id1, id2, first, count; unsigned long hash; } Section;
typedef struct { int ns, ne; Section s[MAX_SECTIONS]; Entry e[MAX_ENTRIES]; } Device;
typedef struct { int type, param, value; } Note;
typedef struct
{
	int used, logged, snapped, nsnap, nnote;
	char path[1024];
	unsigned char subs[256];
	Section snap[MAX_SECTIONS];
	Note note[MAX_NOTES];
} Conn;
typedef struct { int used, conn, n, pos, nattr; int ids[MAX_SECTIONS]; int attrs[32]; } JobEnum;

static Conn conns[MAX_CONN];
static JobEnum enums[MAX_ENUMS];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static jclass integerClass;
static jmethodID integerValueOf;

/* ---------------------------------------------------------------- device file */

static char *trim(char *p)
{
	char *q;
	while (isspace((unsigned char)*p)) p++;
	q = p + strlen(p);
	while (q > p && isspace((unsigned char)q[-1])) *--q = 0;
	return p;
}

static void strip_comment(char *p)
{
	int quoted = 0;
	char *q;
	for (q = p; *q; q++)
	{
		if (*q == '"') quoted = !quoted;
		else if (*q == '#' && !quoted && (q == p || isspace((unsigned char)q[-1]))) { *q = 0; return; }
	}
}

static unsigned long hash_text(unsigned long h, const char *t)
{
	while (*t) h = h * 31 + (unsigned char)*t++;
	return h * 31 + 1;
}

static int load_device(const char *path, Device *d)
{
	char line[512];
	Section *cur = NULL;
	FILE *f = fopen(path, "r");
	if (f == NULL) return -1;
	d->ns = d->ne = 0;
	while (fgets(line, sizeof line, f))
	{
		char *p, *eq, *v;
		strip_comment(line);
		p = trim(line);
		if (*p == 0) continue;
		if (*p == '[')
		{
			char *end = strchr(p, ']');
			if (end) *end = 0;
			if (d->ns == MAX_SECTIONS) { cur = NULL; continue; }
			cur = &d->s[d->ns++];
			cur->id1 = cur->id2 = -1;
			cur->kind[0] = 0;
			sscanf(p + 1, "%15s %d %d", cur->kind, &cur->id1, &cur->id2);
			cur->first = d->ne;
			cur->count = 0;
			cur->hash = 7;
			continue;
		}
		eq = strchr(p, '=');
		if (cur == NULL || eq == NULL || d->ne == MAX_ENTRIES) continue;
		*eq = 0;
		v = trim(eq + 1);
		Entry *e = &d->e[d->ne++];
		snprintf(e->key, sizeof e->key, "%s", trim(p));
		e->quoted = (v[0] == '"');
		if (e->quoted)
		{
			char *close = strrchr(v + 1, '"');
			if (close) *close = 0;
			v++;
		}
		snprintf(e->value, sizeof e->value, "%s", v);
		cur->count++;
		cur->hash = hash_text(hash_text(cur->hash, e->key), e->value);
	}
	fclose(f);
	return 0;
}

/* id -1 matches any id, so [setting] and [sysattr] are found without one. */
static Section *find_section(Device *d, const char *kind, int id1, int id2)
{
	int i;
	for (i = 0; i < d->ns; i++)
	{
		Section *s = &d->s[i];
		if (strcmp(s->kind, kind) == 0 && (id1 == -1 || s->id1 == id1) && (id2 == -1 || s->id2 == id2))
			return s;
	}
	return NULL;
}

static Entry *find_entry(Device *d, Section *s, const char *key)
{
	int i;
	for (i = 0; s != NULL && i < s->count; i++)
		if (strcmp(d->e[s->first + i].key, key) == 0) return &d->e[s->first + i];
	return NULL;
}

static Entry *find_attr(Device *d, Section *s, int id)
{
	char key[16];
	snprintf(key, sizeof key, "%d", id);
	return find_entry(d, s, key);
}

static int count_sections(Device *d, const char *kind)
{
	int i, n = 0;
	for (i = 0; i < d->ns; i++) if (strcmp(d->s[i].kind, kind) == 0) n++;
	return n;
}

/* Reads a code list such as "errors = 873, 874"; returns how many codes it holds. */
static int read_list(Device *d, Section *s, const char *key, int *codes)
{
	Entry *e = find_entry(d, s, key);
	char *p, *next;
	int n = 0;
	if (e == NULL) return 0;
	for (p = e->value; *p && n < MAX_LIST; p = next)
	{
		long v = strtol(p, &next, 10);
		if (next == p) { next = p + 1; continue; }
		codes[n++] = (int)v;
	}
	return n;
}

/* ---------------------------------------------------------------- Java values */

static void set_int(JNIEnv *env, jobject holder, int value)
{
	jfieldID f;
	if (holder == NULL) return;
	f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, holder), "mInteger", "I");
	(*env)->SetIntField(env, holder, f, value);
}

static int get_int(JNIEnv *env, jobject holder)
{
	jfieldID f;
	if (holder == NULL) return 0;
	f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, holder), "mInteger", "I");
	return (*env)->GetIntField(env, holder, f);
}

static jobject new_integer(JNIEnv *env, int value)
{
	if (integerClass == NULL)
	{
		jclass c = (*env)->FindClass(env, "java/lang/Integer");
		integerClass = (jclass)(*env)->NewGlobalRef(env, c);
		integerValueOf = (*env)->GetStaticMethodID(env, c, "valueOf", "(I)Ljava/lang/Integer;");
	}
	return (*env)->CallStaticObjectMethod(env, integerClass, integerValueOf, (jint)value);
}

static int is_number(const char *t)
{
	if (*t == '-') t++;
	if (*t == 0) return 0;
	for (; *t; t++) if (!isdigit((unsigned char)*t)) return 0;
	return 1;
}

static jobject entry_value(JNIEnv *env, Entry *e)
{
	if (!e->quoted && is_number(e->value)) return new_integer(env, atoi(e->value));
	return (*env)->NewStringUTF(env, e->value);
}

static int array_len(JNIEnv *env, jarray a)
{
	return a == NULL ? 0 : (*env)->GetArrayLength(env, a);
}

/*
 * Fills values[i] and status[i] for the attribute ids in ids. A device without 829 or 830 counts
 * its errors or warnings list; a job without 200 gives its section id.
 */
static int read_attrs(JNIEnv *env, Device *d, Section *s, const int *ids, int n,
                      jobjectArray values, jintArray status)
{
	int i, ret = OCI_OK;
	int codes[MAX_LIST];
	if (n > array_len(env, values)) n = array_len(env, values);
	for (i = 0; i < n; i++)
	{
		jobject v = NULL;
		jint st = 0;
		Entry *e = find_attr(d, s, ids[i]);
		if (e != NULL)
			v = entry_value(env, e);
		else if (strcmp(s->kind, "device") == 0 && (ids[i] == 829 || ids[i] == 830))
			v = new_integer(env, read_list(d, s, ids[i] == 829 ? "errors" : "warnings", codes));
		else if (strcmp(s->kind, "job") == 0 && ids[i] == 200)
			v = new_integer(env, s->id1);
		else
		{
			st = ATTR_NOT_SET;
			ret = OCI_EATTR_RESULT;
		}
		(*env)->SetObjectArrayElement(env, values, i, v);
		if (v != NULL) (*env)->DeleteLocalRef(env, v);
		if (i < array_len(env, status)) (*env)->SetIntArrayRegion(env, status, i, 1, &st);
	}
	return ret;
}

static int read_attr_array(JNIEnv *env, Device *d, Section *s, jint n, jintArray ids,
                           jobjectArray values, jintArray status)
{
	int buf[64];
	if (n > array_len(env, ids)) n = array_len(env, ids);
	if (n > 64) n = 64;
	if (n > 0) (*env)->GetIntArrayRegion(env, ids, 0, n, buf);
	return read_attrs(env, d, s, buf, n, values, status);
}

/* ---------------------------------------------------------------- connections */

static void device_dir(JNIEnv *env, char *out, size_t size)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring v = (jstring)(*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "oci.devices"));
	const char *envDir = getenv("OCI_DEVICES");
	Dl_info info;
	if (v != NULL)
	{
		const char *t = (*env)->GetStringUTFChars(env, v, NULL);
		snprintf(out, size, "%s", t);
		(*env)->ReleaseStringUTFChars(env, v, t);
	}
	else if (envDir != NULL && *envDir)
		snprintf(out, size, "%s", envDir);
	else if (dladdr((void *)device_dir, &info) && info.dli_fname)
	{
		char lib[1024];
		snprintf(lib, sizeof lib, "%s", info.dli_fname);
		snprintf(out, size, "%s/../../devices", dirname(lib));
	}
	else
		snprintf(out, size, "devices");
}

static int same_address(struct addrinfo *a, struct addrinfo *b)
{
	struct addrinfo *p, *q;
	for (p = a; p; p = p->ai_next)
		for (q = b; q; q = q->ai_next)
			if (((struct sockaddr_in *)p->ai_addr)->sin_addr.s_addr == ((struct sockaddr_in *)q->ai_addr)->sin_addr.s_addr)
				return 1;
	return 0;
}

static int find_device_file(const char *dir, const char *host, char *path, size_t size)
{
	struct addrinfo hints, *want = NULL;
	DIR *dd;
	struct dirent *de;
	int ret = OCI_ECONNFAILED;

	snprintf(path, size, "%s/%s.txt", dir, host);
	if (access(path, R_OK) == 0) return OCI_OK;
	memset(&hints, 0, sizeof hints);
	hints.ai_family = AF_INET;
	if (getaddrinfo(host, NULL, &hints, &want) != 0) return OCI_EHOSTUNKNOWN;
	dd = opendir(dir);
	while (dd != NULL && ret != OCI_OK && (de = readdir(dd)) != NULL)
	{
		char name[256];
		size_t len = strlen(de->d_name);
		struct addrinfo *have = NULL;
		if (len < 5 || strcmp(de->d_name + len - 4, ".txt") != 0) continue;
		snprintf(name, sizeof name, "%.*s", (int)(len - 4), de->d_name);
		if (getaddrinfo(name, NULL, &hints, &have) != 0) continue;
		if (same_address(want, have))
		{
			snprintf(path, size, "%s/%s", dir, de->d_name);
			ret = OCI_OK;
		}
		freeaddrinfo(have);
	}
	if (dd != NULL) closedir(dd);
	freeaddrinfo(want);
	return ret;
}

/* Takes a connection or a session handle; both name the same slot. */
static Conn *conn_of(int h)
{
	int i;
	if (h >= SESSION_BASE && h < SESSION_BASE + MAX_CONN)
	{
		i = h - SESSION_BASE;
		return conns[i].used && conns[i].logged ? &conns[i] : NULL;
	}
	if (h >= CONN_BASE && h < CONN_BASE + MAX_CONN)
	{
		i = h - CONN_BASE;
		return conns[i].used ? &conns[i] : NULL;
	}
	return NULL;
}

/* Locks, finds the connection and reads its device file; end() frees and unlocks. */
static int begin(int h, Conn **c, Device **d)
{
	pthread_mutex_lock(&lock);
	*d = NULL;
	*c = conn_of(h);
	if (*c == NULL) { pthread_mutex_unlock(&lock); return OCI_ECONN; }
	*d = (Device *)malloc(sizeof(Device));
	if (*d == NULL || load_device((*c)->path, *d) != 0)
	{
		free(*d);
		pthread_mutex_unlock(&lock);
		return OCI_ECONNLOST;
	}
	return OCI_OK;
}

static int end(Device *d, int ret)
{
	free(d);
	pthread_mutex_unlock(&lock);
	return ret;
}

/* ---------------------------------------------------------------- notifications */

static void add_note(Conn *c, int type, int param, int value)
{
	if (c->subs[type & 255] && c->nnote < MAX_NOTES)
	{
		c->note[c->nnote].type = type;
		c->note[c->nnote].param = param;
		c->note[c->nnote].value = value;
		c->nnote++;
	}
}

static void note_section(Conn *c, Section *s, int added, int removed)
{
	if (strcmp(s->kind, "device") == 0) add_note(c, 113, s->id1, 10828);
	else if (strcmp(s->kind, "lang") == 0) add_note(c, 120, s->id1, 11824);
	else if (strcmp(s->kind, "feed") == 0) add_note(c, 109, 0, s->id1);
	else if (strcmp(s->kind, "setting") == 0) add_note(c, 123, 0, 0);
	else if (strcmp(s->kind, "jobdef") == 0) add_note(c, 122, s->id1, 12075);
	else if (strcmp(s->kind, "job") == 0) add_note(c, added ? 103 : removed ? 104 : 105, s->id1, 0);
}

static int same_section(Section *a, Section *b)
{
	return strcmp(a->kind, b->kind) == 0 && a->id1 == b->id1 && a->id2 == b->id2;
}

/* Compares the file with the connection's last view of it and queues one note per change. */
static void collect_notes(Conn *c, Device *d)
{
	int i, j;
	if (c->snapped)
	{
		for (i = 0; i < d->ns; i++)
		{
			for (j = 0; j < c->nsnap && !same_section(&d->s[i], &c->snap[j]); j++) ;
			if (j == c->nsnap) note_section(c, &d->s[i], 1, 0);
			else if (c->snap[j].hash != d->s[i].hash) note_section(c, &d->s[i], 0, 0);
		}
		for (j = 0; j < c->nsnap; j++)
		{
			for (i = 0; i < d->ns && !same_section(&d->s[i], &c->snap[j]); i++) ;
			if (i == d->ns) note_section(c, &c->snap[j], 0, 1);
		}
	}
	memcpy(c->snap, d->s, sizeof(Section) * d->ns);
	c->nsnap = d->ns;
	c->snapped = 1;
}

/* ---------------------------------------------------------------- JNI: Oci / OciInteger */

JNIEXPORT void JNICALL Java_com_syveno_library_oci_Oci_initJniIds(JNIEnv *env, jclass cls)
{
	new_integer(env, 0);
}

JNIEXPORT void JNICALL Java_com_syveno_library_oci_OciInteger_initJniIds(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciInit(JNIEnv *env, jclass cls)
{
	return OCI_OK;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciExit(JNIEnv *env, jclass cls)
{
	return OCI_OK;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciConnect(JNIEnv *env, jclass cls,
	jobject connection, jstring server, jstring application)
{
	char dir[1024], path[1024];
	const char *host;
	int i, ret;
	if (server == NULL) return OCI_EHOSTUNKNOWN;
	device_dir(env, dir, sizeof dir);
	host = (*env)->GetStringUTFChars(env, server, NULL);
	ret = find_device_file(dir, host, path, sizeof path);
	(*env)->ReleaseStringUTFChars(env, server, host);
	if (ret != OCI_OK) return ret;
	pthread_mutex_lock(&lock);
	for (i = 0; i < MAX_CONN && conns[i].used; i++) ;
	if (i == MAX_CONN) { pthread_mutex_unlock(&lock); return 25; /* too many sessions */ }
	memset(&conns[i], 0, sizeof(Conn));
	conns[i].used = 1;
	snprintf(conns[i].path, sizeof conns[i].path, "%s", path);
	pthread_mutex_unlock(&lock);
	set_int(env, connection, CONN_BASE + i);
	return OCI_OK;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciDisconnect(JNIEnv *env, jclass cls, jint h)
{
	int i, ret = OCI_ECONN;
	pthread_mutex_lock(&lock);
	if (h >= CONN_BASE && h < CONN_BASE + MAX_CONN && conns[h - CONN_BASE].used)
	{
		conns[h - CONN_BASE].used = 0;
		for (i = 0; i < MAX_ENUMS; i++) if (enums[i].used && enums[i].conn == h - CONN_BASE) enums[i].used = 0;
		ret = OCI_OK;
	}
	pthread_mutex_unlock(&lock);
	return ret;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciLogin(JNIEnv *env, jclass cls,
	jobject login, jint h, jstring user, jstring password)
{
	Conn *c;
	pthread_mutex_lock(&lock);
	c = (h >= CONN_BASE && h < CONN_BASE + MAX_CONN) ? conn_of(h) : NULL;
	if (c != NULL) c->logged = 1;
	pthread_mutex_unlock(&lock);
	if (c == NULL) return OCI_ECONN;
	set_int(env, login, SESSION_BASE + (int)(c - conns));
	return OCI_OK;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciLogout(JNIEnv *env, jclass cls, jint h)
{
	Conn *c;
	pthread_mutex_lock(&lock);
	c = (h >= SESSION_BASE) ? conn_of(h) : NULL;
	if (c != NULL) c->logged = 0;
	pthread_mutex_unlock(&lock);
	return c == NULL ? OCI_ECONN : OCI_OK;
}

/* The connection test (10400) answers 80 while the device file can be read, unless [conn] says otherwise. */
JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciConnInfoInt(JNIEnv *env, jclass cls,
	jint h, jint field, jobject value)
{
	Conn *c;
	Device *d;
	Entry *e;
	int ret = begin(h, &c, &d);
	if (ret != OCI_OK) return ret;
	e = find_attr(d, find_section(d, "conn", -1, -1), field);
	if (e != NULL) set_int(env, value, atoi(e->value));
	else if (field == 10400) set_int(env, value, 80);
	else ret = OCI_EATTR_RESULT;
	return end(d, ret);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciGetDeviceCount(JNIEnv *env, jclass cls,
	jint h, jobject count)
{
	Conn *c;
	Device *d;
	int ret = begin(h, &c, &d);
	if (ret != OCI_OK) return ret;
	set_int(env, count, count_sections(d, "device"));
	return end(d, ret);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciGetDeviceList(JNIEnv *env, jclass cls,
	jint h, jobject count, jintArray ids)
{
	Conn *c;
	Device *d;
	int i, n = 0, max;
	int ret = begin(h, &c, &d);
	if (ret != OCI_OK) return ret;
	max = get_int(env, count);
	if (max > array_len(env, ids)) max = array_len(env, ids);
	for (i = 0; i < d->ns && n < max; i++)
	{
		if (strcmp(d->s[i].kind, "device") != 0) continue;
		(*env)->SetIntArrayRegion(env, ids, n++, 1, &d->s[i].id1);
	}
	set_int(env, count, n);
	return end(d, ret);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciGetDeviceInfo(JNIEnv *env, jclass cls,
	jint h, jint device, jint n, jintArray ids, jobjectArray values, jintArray status)
{
	Conn *c;
	Device *d;
	Section *s;
	int ret = begin(h, &c, &d);
	if (ret != OCI_OK) return ret;
	s = find_section(d, "device", device, -1);
	ret = s == NULL ? OCI_EDEVICEID : read_attr_array(env, d, s, n, ids, values, status);
	return end(d, ret);
}

static jint read_codes(JNIEnv *env, jint h, jint device, const char *key, jobject count,
                       jintArray list, jintArray positions)
{
	Conn *c;
	Device *d;
	Section *s;
	int codes[MAX_LIST], n, i;
	jint zero = 0;
	int ret = begin(h, &c, &d);
	if (ret != OCI_OK) return ret;
	s = find_section(d, "device", device, -1);
	if (s == NULL) return end(d, OCI_EDEVICEID);
	n = read_list(d, s, key, codes);
	if (n > get_int(env, count)) n = get_int(env, count);
	if (n > array_len(env, list)) n = array_len(env, list);
	if (n > 0) (*env)->SetIntArrayRegion(env, list, 0, n, codes);
	for (i = 0; i < n && i < array_len(env, positions); i++)
		(*env)->SetIntArrayRegion(env, positions, i, 1, &zero);
	set_int(env, count, n);
	return end(d, ret);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciGetDeviceErrors(JNIEnv *env, jclass cls,
	jint h, jint device, jobject count, jintArray list, jintArray positions)
{
	return read_codes(env, h, device, "errors", count, list, positions);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciGetDeviceWarnings(JNIEnv *env, jclass cls,
	jint h, jint device, jobject count, jintArray list)
{
	return read_codes(env, h, device, "warnings", count, list, NULL);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciFeedCount(JNIEnv *env, jclass cls,
	jint h, jobject count)
{
	Conn *c;
	Device *d;
	int ret = begin(h, &c, &d);
	if (ret != OCI_OK) return ret;
	set_int(env, count, count_sections(d, "feed"));
	return end(d, ret);
}

/* Reads the attributes of one section: the common body of the Get*Info calls. */
static jint read_section(JNIEnv *env, jint h, const char *kind, int id1, int id2, int missing,
                         jint n, jintArray ids, jobjectArray values, jintArray status)
{
	Conn *c;
	Device *d;
	Section *s;
	int ret = begin(h, &c, &d);
	if (ret != OCI_OK) return ret;
	s = find_section(d, kind, id1, id2);
	ret = s == NULL ? missing : read_attr_array(env, d, s, n, ids, values, status);
	return end(d, ret);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciGetFeedInfo(JNIEnv *env, jclass cls,
	jint h, jint feed, jint n, jintArray ids, jobjectArray values, jintArray status)
{
	return read_section(env, h, "feed", feed, -1, OCI_EFEED, n, ids, values, status);
}

/* A language the file does not list is "not supported" (26), as the callers expect for PDF. */
JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciGetLangInfo(JNIEnv *env, jclass cls,
	jint h, jint lang, jint n, jintArray ids, jobjectArray values, jintArray status)
{
	return read_section(env, h, "lang", lang, -1, OCI_EATTR_RESULT, n, ids, values, status);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciGetSetting(JNIEnv *env, jclass cls,
	jint h, jint n, jintArray ids, jobjectArray values, jintArray status)
{
	return read_section(env, h, "setting", -1, -1, OCI_EATTR_RESULT, n, ids, values, status);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_GetJobDefInfo(JNIEnv *env, jclass cls,
	jint h, jint jobDef, jint n, jintArray ids, jobjectArray values, jintArray status)
{
	return read_section(env, h, "jobdef", jobDef, -1, OCI_EATTR_RESULT, n, ids, values, status);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_GetJobDefDefault(JNIEnv *env, jclass cls,
	jint h, jint jobDef, jint n, jintArray ids, jobjectArray values, jintArray status)
{
	return read_section(env, h, "jobdef", jobDef, -1, OCI_EATTR_RESULT, n, ids, values, status);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciJobGetInfo(JNIEnv *env, jclass cls,
	jint h, jint job, jint n, jintArray ids, jobjectArray values, jintArray status)
{
	return read_section(env, h, "job", job, -1, OCI_EJOBID, n, ids, values, status);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciGetNetworkSetting(JNIEnv *env, jclass cls,
	jint h, jint netInterface, jint addressType, jint n, jintArray ids, jobjectArray values, jintArray status)
{
	return read_section(env, h, "network", netInterface, addressType, OCI_EATTR_RESULT, n, ids, values, status);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciGetSystemAttributes(JNIEnv *env, jclass cls,
	jint h, jintArray ids, jobjectArray values, jintArray status)
{
	Conn *c;
	Device *d;
	Section *s;
	int i, n, id;
	int ret = begin(h, &c, &d);
	if (ret != OCI_OK) return ret;
	s = find_section(d, "sysattr", -1, -1);
	n = array_len(env, ids);
	if (n > array_len(env, values)) n = array_len(env, values);
	for (i = 0; i < n; i++)
	{
		Entry *e;
		jint st = 0;
		jstring v = NULL;
		(*env)->GetIntArrayRegion(env, ids, i, 1, &id);
		e = find_attr(d, s, id);
		if (e != NULL) v = (*env)->NewStringUTF(env, e->value);
		else { st = ATTR_NOT_SET; ret = OCI_EATTR_RESULT; }
		(*env)->SetObjectArrayElement(env, values, i, v);
		if (i < array_len(env, status)) (*env)->SetIntArrayRegion(env, status, i, 1, &st);
	}
	return end(d, ret);
}

/* The queue is every [job] section, in file order. */
JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciJobEnumStart(JNIEnv *env, jclass cls,
	jint h, jobject handle, jint jobType, jint n, jintArray attrs)
{
	Conn *c;
	Device *d;
	JobEnum *je;
	int i, k;
	int ret = begin(h, &c, &d);
	if (ret != OCI_OK) return ret;
	for (k = 0; k < MAX_ENUMS && enums[k].used; k++) ;
	if (k == MAX_ENUMS) return end(d, OCI_EHANDLE);
	je = &enums[k];
	memset(je, 0, sizeof *je);
	je->used = 1;
	je->conn = (int)(c - conns);
	for (i = 0; i < d->ns; i++)
		if (strcmp(d->s[i].kind, "job") == 0) je->ids[je->n++] = d->s[i].id1;
	if (n > array_len(env, attrs)) n = array_len(env, attrs);
	if (n > 32) n = 32;
	je->nattr = n;
	if (n > 0) (*env)->GetIntArrayRegion(env, attrs, 0, n, je->attrs);
	set_int(env, handle, k + 1);
	return end(d, ret);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciJobEnumNextElement(JNIEnv *env, jclass cls,
	jint h, jobject handle, jobjectArray values, jintArray status)
{
	Conn *c;
	Device *d;
	JobEnum *je;
	int k;
	int ret = begin(h, &c, &d);
	if (ret != OCI_OK) return ret;
	k = get_int(env, handle) - 1;
	if (k < 0 || k >= MAX_ENUMS || !enums[k].used) return end(d, OCI_EHANDLE);
	je = &enums[k];
	ret = OCI_ENUMEND;
	while (ret == OCI_ENUMEND && je->pos < je->n)
	{
		/* a job that left the file since the start of the enumeration is skipped */
		Section *s = find_section(d, "job", je->ids[je->pos++], -1);
		if (s != NULL) ret = read_attrs(env, d, s, je->attrs, je->nattr, values, status);
	}
	return end(d, ret);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciJobEnumEnd(JNIEnv *env, jclass cls,
	jint h, jint handle)
{
	int ret = OCI_EHANDLE;
	pthread_mutex_lock(&lock);
	if (handle >= 1 && handle <= MAX_ENUMS && enums[handle - 1].used)
	{
		enums[handle - 1].used = 0;
		ret = OCI_OK;
	}
	pthread_mutex_unlock(&lock);
	return ret;
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciNotificationSubscribe(JNIEnv *env, jclass cls,
	jint h, jint type)
{
	Conn *c;
	Device *d;
	int ret = begin(h, &c, &d);
	if (ret != OCI_OK) return ret;
	c->subs[type & 255] = 1;
	if (!c->snapped) collect_notes(c, d);
	return end(d, ret);
}

JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciNotificationUnSubscribe(JNIEnv *env, jclass cls,
	jint h, jint type)
{
	Conn *c;
	pthread_mutex_lock(&lock);
	c = conn_of(h);
	if (c != NULL) c->subs[type & 255] = 0;
	pthread_mutex_unlock(&lock);
	return c == NULL ? OCI_ECONN : OCI_OK;
}

/*
 * Waits up to maxWait seconds for a change of the device file. On a notification it sets the
 * subscribing session, the notification type, its parameter and its value, in this order.
 */
JNIEXPORT jint JNICALL Java_com_syveno_library_oci_Oci_OciNotificationWait(JNIEnv *env, jclass cls,
	jint h, jint maxWait, jobject session, jobject type, jobject param, jobject value)
{
	long waited;
	for (waited = 0; ; waited += 100)
	{
		Conn *c;
		Device *d;
		int ret = begin(h, &c, &d);
		if (ret != OCI_OK) return ret;
		if (c->nnote == 0) collect_notes(c, d);
		if (c->nnote > 0)
		{
			Note note = c->note[0];
			int slot = (int)(c - conns);
			memmove(c->note, c->note + 1, sizeof(Note) * --c->nnote);
			end(d, ret);
			set_int(env, session, SESSION_BASE + slot);
			set_int(env, type, note.type);
			set_int(env, param, note.param);
			set_int(env, value, note.value);
			return OCI_OK;
		}
		end(d, ret);
		if (waited >= maxWait * 1000L) break;
		usleep(100000);
	}
	set_int(env, session, -1);
	return OCI_ENOTIFICATION;
}
