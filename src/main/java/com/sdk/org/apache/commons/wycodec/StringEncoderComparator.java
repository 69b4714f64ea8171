/*
 * Orders objects by their encoded forms: compare encodes both inputs with the given StringEncoder
 * and compares the results, so two inputs with the same encoding sort as equal.
 */
package com.sdk.org.apache.commons.wycodec;

import java.util.Comparator;

import org.apache.commons.codec.EncoderException;

public class StringEncoderComparator
  implements Comparator
{

  private final StringEncoder stringEncoder;
  
  public StringEncoderComparator()
  {
    this.stringEncoder = null;
  }

  public StringEncoderComparator(final StringEncoder stringEncoder)
  {
    this.stringEncoder = stringEncoder;
  }

  
  @SuppressWarnings("unchecked")
@Override
public int compare(final Object o1, final Object o2)
  {
    int compareCode = 0;

    try
    {
      // Both encoded results must be Comparable with each other, since the unchecked cast lets
      // compareTo take the second one.
      final Comparable<Object> s1 = (Comparable<Object>)this.stringEncoder.encode(o1);
      final Comparable<Object> s2 = (Comparable<Object>)this.stringEncoder.encode(o2);
      compareCode = s1.compareTo(s2);
    }
    catch (final EncoderException ee)
    {
      // Encoding failed: the two objects are treated as equal.
    }

    return compareCode;
  }
}
