/*
 * Adapts a Realm OsList of dates so its items are java.util.Date objects, storing each as its
 * getTime() millisecond value on add, set and insert.
 */
package m.b;

import io.realm.internal.OsList;

import java.util.Date;
import java.util.Locale;

public final class f extends o_2
{
  public f(a realm, OsList osList, Class clazz)
  {
    super(realm, osList, clazz);
  }

  @Override
  public void a(Object item)
  {
    OsList.nativeAddDate(this.b.n, ((Date) item).getTime());
  }

  @Override
  public void b(Object object)
  {
    if (object == null)
    {
      return;
    }
    if (object instanceof Date)
    {
      return;
    }
    throw new IllegalArgumentException(String.format(Locale.ENGLISH,
        "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
        Date.class.getName(), object.getClass().getName()));
  }

  @Override
  public Object c(int location)
  {
    return (Date) this.b.a(location);
  }

  @Override
  public void g(int location, Object object)
  {
    OsList.nativeSetDate(this.b.n, location, ((Date) object).getTime());
  }

  @Override
  public void e(int location, Object object)
  {
    OsList.nativeInsertDate(this.b.n, location, ((Date) object).getTime());
  }
}
