package net.calnovan;

import util.UrlBuilder;

import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.IDN;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Logger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import checks.Validation;

import features.KnownWebFeature;
import features.WebFeature;

import functions.Mapping;

import metadata.NameLookup;

import names.ClassIdentifier;
import names.SimpleName;

import nodes.TreeNode;

import ranges.IntSpan;

import runtime.Intrinsics;

import storage.StorageManager;

import streams.BufferedStream;
import streams.OkioLogging;
import streams.RawStream;
import streams.RealSink;
import streams.RealSource;
import streams.SinkAdapter;
import streams.SocketTimeout;
import streams.StreamTimeout;

import tasks.QueuedTask;
import tasks.TaskGroup;
import tasks.TaskScheduler;

import text.Strings;

import visitors.TreeVisitor;

/**
 * Набор статических вспомогательных методов: кодирование base32/base64, сжатие,
 * разбор и нормализация адресов хостов, обёртки потоков и сокетов, обход дерева узлов.
 */
public class NetUtils {
    public static Boolean androidAvailable;

    public static boolean enabled = false;

    /**
     * При создании обращается к механизму хранения.
     * 
     * @param storeManager Механизм хранения.
     */
    public NetUtils( StorageManager storeManager ) {
        storeManager.OooO0OO();
    }
    
    /**
     * Возвращает массив байтов в представлении base32 (алфавит 0123456789ABCDEFGHIJKLMNOPQRSTUV).<br>
     * Каждые 5 байтов исходного массива дают 8 символов. Неполная последняя группа дополняется
     * нулевыми байтами, а лишние символы результата заменяются символами "=", так что длина
     * строки кратна 8.<br>
     * Байты группы собираются в одно значение типа long, старший байт идет первым; затем из него
     * извлекаются 8 значений по 5 бит, начиная со старших.
     * 
     * @param data Массив байтов на кодирование.
     * @return Закодированное представление массива.
     */
	public static String encodeBase32( byte[] data ) {
		// This is the padding count for the last group: a remainder of 0, 1, 2, 3 or 4 bytes gives
		// 0, 6, 4, 3 or 1. The same count extends temp with zero bytes, which always covers the 5
		// bytes the last group reads.
		int added = ( int ) ( 8.0 - ( data.length % 5 ) * 1.6 ) % 8;
		byte[] temp = new byte[ data.length + added ];
		System.arraycopy( data, 0, temp, 0, data.length );
		StringBuilder result = new StringBuilder();
		for ( int i = 0; i < data.length; i += 5 ) {
			// The shift by 32 needs long arithmetic because a 40-bit group does not fit in an int.
			long value = ( ( long ) ( temp[ i     ] & 0xff ) << 32 ) +
			             ( ( long ) ( temp[ i + 1 ] & 0xff ) << 24 ) +
			             (        ( temp[ i + 2 ] & 0xff ) << 16 ) +
			             (        ( temp[ i + 3 ] & 0xff ) <<  8 ) +
			             (        ( temp[ i + 4 ] & 0xff ) );
			result.append( ENCODE32_DATA.charAt( ( ( int ) ( value >> 35 ) ) & 0x001f ) );
			result.append( ENCODE32_DATA.charAt( ( ( int ) ( value >> 30 ) ) & 0x001f ) );
			result.append( ENCODE32_DATA.charAt( ( ( int ) ( value >> 25 ) ) & 0x001f ) );
			result.append( ENCODE32_DATA.charAt( ( ( int ) ( value >> 20 ) ) & 0x001f ) );
			result.append( ENCODE32_DATA.charAt( ( ( int ) ( value >> 15 ) ) & 0x001f ) );
			result.append( ENCODE32_DATA.charAt( ( ( int ) ( value >> 10 ) ) & 0x001f ) );
			result.append( ENCODE32_DATA.charAt( ( ( int ) ( value >>  5 ) ) & 0x001f ) );
			result.append( ENCODE32_DATA.charAt( ( ( int ) ( value       ) ) & 0x001f ) );
		}
		// Characters made only from padding bytes are dropped and replaced by "=". For example, 1
		// byte gives 2 characters followed by "======".
		return result.substring( 0, result.length() - added ) + ENCODE_MARK.substring( 0, added );
	}
	
    /**
     * Возвращает массив байтов в представлении base64.<br>
     * Каждые 3 байта исходного массива дают 4 символа (по 6 бит). Если длина
     * не кратна 3, в конце строки добавляются символы "=", чтобы длина была кратна 4.<br>
     *
     * @param data Массив байтов на кодирование.
     * @return Закодированное представление массива.
     */
	public static String encodeBase64( byte[] data ) {
		// For example, 4 bytes leave a remainder of 1, so 2 characters become "==" and the result
		// has 8 characters.
		int added = ( 3 - ( data.length % 3 ) ) % 3;
		byte[] temp = new byte[ data.length + added ];
		System.arraycopy( data, 0, temp, 0, data.length );
		StringBuilder result = new StringBuilder();
		for ( int i = 0; i < data.length; i += 3 ) {
			int value = ( ( ( int ) temp[ i     ] & 0xff ) << 16 ) +
			            ( ( ( int ) temp[ i + 1 ] & 0xff ) <<  8 ) +
			            ( ( ( int ) temp[ i + 2 ] & 0xff ) );
			result.append( ENCODE64_DATA.charAt( ( value >> 18 ) & 0x3f ) );
			result.append( ENCODE64_DATA.charAt( ( value >> 12 ) & 0x3f ) );
			result.append( ENCODE64_DATA.charAt( ( value >>  6 ) & 0x3f ) );
			result.append( ENCODE64_DATA.charAt( ( value       ) & 0x3f ) );
		}
		return result.substring( 0, result.length() - added ) + ENCODE_MARK.substring( 0, added );
	}

	/**
	 * @brief Преобразование бинарных данных в шестнадцатеричный текстовый вид (байты через пробел).
	 * @param data Бинарные данные.
	 * @return Строка текстовых данных.
	 */
	public static StringBuilder toHexString( byte[] data ) {
	    StringBuilder result = new StringBuilder( data.length * 2 );
	    for ( byte b : data )
	        result.append( String.format( "%02X ", b ) );
	    return result;
	}
	
    /**
     * Сжимает массив байтов методом deflate с быстрым уровнем сжатия.<br>
     * 
     * @param data Массив на сжатие.
     * @return Сжатый массив.
     */
	public static byte[] deflate( byte[] data ) throws IOException {
        
        Deflater deflater = new Deflater( Deflater.BEST_SPEED );
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try ( DeflaterOutputStream out = new DeflaterOutputStream( result, deflater ) ) {
            out.write( data );
        } finally {
            // The Deflater was passed in, so closing the stream does not end it, and end()
            // releases its native memory. The try-with-resources close runs first and finishes the
            // compressed data before toByteArray.
            deflater.end();
        }
        return result.toByteArray();
	}
	

    /**
     * Распаковывает данные deflate, прочитанные из потока.<br>
     * 
     * @param data Поток сжатых данных.
     * @param dataLength Ожидаемое число сжатых байтов.
     * @param rawLength Размер распакованных данных.
     * @return Распакованный массив.
     */
	public static byte[] inflate( FileInputStream data, int dataLength, int rawLength ) throws IOException {
        
        // распаковка массива байтов
	    byte input[];
	    byte output[];
	    Inflater inflater = new Inflater();
        try {
	        int bytesRead = 0;
	        // счетчик выходных данных
	        int bytesOut = 0;
            output = new byte[ rawLength ];
            input = new byte[ 2048 ];
            while ( !inflater.finished() && !inflater.needsDictionary() ) {
                // Feeding stops once dataLength bytes have been read, even if the inflater has not
                // finished; the checks below decide the outcome.
                if ( bytesRead >= dataLength )
                    break;
                int count = data.read( input, 0, Math.min( input.length, dataLength - bytesRead ) );
                if ( count < 0 )
                    throw new IllegalStateException(
                            "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + dataLength + " bytes" );
                inflater.setInput( input, 0, count );
                try {
                    bytesOut += inflater.inflate(
                            output,
                            bytesOut,
                            rawLength - bytesOut );
                    // Each read is capped at the bytes still expected, so bytesRead reaches
                    // dataLength unless the stream ends or the inflater finishes early.
                    bytesRead += count;
                }
                catch ( DataFormatException e ) {
                    throw new IllegalStateException( e.getMessage() );
                }
            }
            if ( bytesRead != dataLength )
                throw new IllegalStateException(
                        "Didn't read enough bytes during decompression." + " expected=" + dataLength
                            + " actual=" + bytesRead );
            // If rawLength is smaller than the real output, the inflater stays unfinished and this
            // throws.
            if ( !inflater.finished() )
                throw new IllegalStateException( "Inflater did not finish" );
        } finally {
            inflater.end();
        }
		return output;
	}

// константы модуля
	private static String ENCODE32_DATA = "0123456789ABCDEFGHIJKLMNOPQRSTUV";
	private static String ENCODE64_DATA = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	/**
	 * Six characters cover the longest padding, which is the base32 case of one leftover byte.
	 */
	private static String ENCODE_MARK   = "======";       // символы дополнения "="

/**
 * Возвращает true, если доступен класс android.Manifest, то есть код выполняется на платформе Android.
 * Результат проверки запоминается.
 * 
 * @return Возвращает true для Android-приложения.
 */
  public static boolean isAndroid() {
    // null means not yet checked; the first call loads the class and stores the answer.
    if ( androidAvailable == null )
      try {
        Class.forName( "android.Manifest" );
        androidAvailable = true;
      }
      catch ( Exception e ) {
        androidAvailable = false;
      }
    return androidAvailable;
  }

    /**
     * Возвращает случайный элемент хранилища.
     * 
     * @param storage Непустое хранилище.
     * @param rnd Генератор случайных чисел.
     */
    public static Object randomElement( CopyOnWriteArraySet storage, Random rnd )
    {
        // nextInt throws IllegalArgumentException for an empty set, and the iterator walks a
        // snapshot of the set.
        int index = rnd.nextInt( storage.size() );
        Iterator i = storage.iterator();
        for ( int n = 0; n < index && i.hasNext(); n++ )
            i.next();
        return i.next();
    }


	public static byte[] readFully( InputStream in, int length ) throws IOException {

		byte[] bytes = new byte[length];
		int count;
		for ( int pos = 0; pos < length; pos += count ) {
			// read may return fewer bytes than asked, so the loop repeats until length bytes
			// arrive; -1 means the stream ended early.
			count = in.read( bytes, pos, length - pos );
			if ( count < 0 )
				throw new IllegalStateException( UrlBuilder.prefixed( length, "Not enough bytes to read: " ) );
		}
		return bytes;
	}

	/**
	 * Читает заданное число байтов и собирает из них число в порядке little-endian.
	 */
	public  static long readLittleEndianLong( InputStream in, int length ) throws IOException {

		byte[] bytes = readFully( in, length );
		long result = 0L;
		// Byte ii goes to bits 8*ii, so bytes 0x34 0x12 with length 2 give 0x1234.
		for ( int ii = 0; ii < length; ++ii )
			result += (long) ( bytes[ii] & 0xff ) << ( 8 * ii );

		return result;
	}

	public static final boolean equalsIgnoreCaseChar( char $receiver, char other, boolean ignoreCase ) { 
		if ( $receiver == other ) {
			return true; 
		}
		if ( !ignoreCase ) {
			return false;
		}
		char c1 = Character.toUpperCase( $receiver );
		char c2 = Character.toUpperCase( other );
		// Both cases are compared because some characters match only after lowering their
		// upper-cased forms.
		return !( c1 != c2 &&
				 Character.toLowerCase( c1 ) != Character.toLowerCase( c2 ) );
	}

	/**
	 * @brief Поиск первого появления искомого ребенка во вью.
	 * @param idOfView Искомый ребенок.
	 * @param group Вью для поиска во всех дочерних.
	 * @return Первый найденный ребенок или null.
	 */
	public static View findChildView( int idOfView, View group ) {
		
		if (! (group instanceof ViewGroup) )
			return null;
		ViewGroup vGroup = ( ViewGroup ) group;
		int numberOfChildren = vGroup.getChildCount();
		for ( int i = 0; i < numberOfChildren; i++ ) {
			// findViewById on a child also matches that child itself, but the group itself is
			// never checked.
			View foundedView = vGroup.getChildAt( i ).findViewById( idOfView );
			if ( foundedView != null ) {
				return foundedView;
			}
		}
		return null;
	}

	/**
	 * @brief Форматированный вывод длительности события.
	 * 
	 * @param nanos Величина, задающая длительность в наносекундах.
	 * 
	 * @return Форматированная строка.
	 */
	public static final String formatDuration( long nanos ) {
		// Rounds half away from zero to the nearest unit, switching units once rounding would
		// reach 1000. For example, 999_499 ns gives "999 µs" and 999_500 ns gives "1 ms". Each
		// suffix is 3 characters wide.
		String s = ( nanos <= -999500000 ) ? com.tencent.beacon.event.SharedHelpers.OooOO0o( new StringBuilder(), ( nanos - 500000000 ) / 1000000000, " s " )
				: ( nanos <= -999500 ) ? com.tencent.beacon.event.SharedHelpers.OooOO0o( new StringBuilder(), ( nanos - 500000 ) / 1000000, " ms" )
				: ( nanos <= 0 ) ? com.tencent.beacon.event.SharedHelpers.OooOO0o( new StringBuilder(), ( nanos - 500 ) / 1000, " µs" )
				: ( nanos < 999500 ) ? com.tencent.beacon.event.SharedHelpers.OooOO0o( new StringBuilder(), ( nanos + 500 ) / 1000, " µs" )
				: ( nanos < 999500000 ) ? com.tencent.beacon.event.SharedHelpers.OooOO0o( new StringBuilder(), ( nanos + 500000 ) / 1000000, " ms" )
				: com.tencent.beacon.event.SharedHelpers.OooOO0o( new StringBuilder(), ( nanos + 500000000 ) / 1000000000, " s " );
		// Right-aligned to width 6 so that durations line up.
		return String.format( "%6s", s );
	}

	/**
	 * Записывает в лог событие задачи в очереди.
	 */
	public static final void logTask( QueuedTask task, TaskGroup queue, String message ) {
		// The message is left-aligned in 22 characters so that task names line up.
		TaskScheduler.logger.fine( queue.name + " " + String.format( "%-22s", message ) + ": " + task.name );
	}

	/**
	 * Добавляет элемент к приемнику, при наличии преобразуя его заданной функцией.
	 */
	public static void appendElement( Appendable appendable, Object element, Mapping transform ) throws IOException {
		CharSequence sequence;
		if ( transform != null ) {
			// The transform result is cast to CharSequence, so the transform must return one or
			// null.
			element = transform.invoke( element );
			sequence = ( CharSequence ) element;
		} else if ( element != null && !( element instanceof CharSequence ) ) {
			if ( element instanceof Character ) {
				appendable.append( ( ( Character ) element ).charValue() );
				return;
			}
			sequence = String.valueOf( element );
		} else {
			sequence = ( CharSequence ) element;
		}
		appendable.append( sequence );
	}

	/**
	 * Сравнивает byteCount байтов массива a начиная с aOffset с байтами массива b начиная с bOffset.
	 */
	public static final boolean rangeEquals( int aOffset, byte[] a, int bOffset, byte[] b, int byteCount ) {
		// There are no bounds checks here, so callers must keep both ranges inside their arrays.
		for ( int i = 0; i < byteCount; i++ ) {
			if ( a[ i + aOffset ] != b[ i + bOffset ] ) {
				return false;
			}
		}
		return true;
	}

	public static final BufferedStream buffer( RawStream raw ) {
		return new BufferedStream( raw );
	}

	public static void checkRadix( int radix ) {
		// The bounds 2 and 36 are Character.MIN_RADIX and Character.MAX_RADIX.
		if ( !new IntSpan( 2, 36, 1 ).contains( radix ) ) {
			throw new IllegalArgumentException( UrlBuilder.prefixedBuilder( radix, "radix ", " was not in valid range " )
					.append( new IntSpan( 2, 36, 1 ) ).toString() );
		}
	}

	public static final void checkOffsetAndCount( long size, long offset, long byteCount ) {
		// OR-ing offset and byteCount gives a negative value if either is negative, and comparing
		// size - offset avoids overflowing offset + byteCount.
		if ( ( offset | byteCount ) < 0L || offset > size || size - offset < byteCount ) {
			throw new ArrayIndexOutOfBoundsException( "size=" + size + " offset=" + offset + " byteCount=" + byteCount );
		}
	}

	/**
	 * Разбирает IPv6-адрес в диапазоне строки [pos, limit), включая сокращение "::" и
	 * встроенный IPv4-адрес в конце. Возвращает null, если адрес некорректен.
	 */
	public static final InetAddress decodeIpv6( String input, int pos, int limit ) {
		try {
			byte[] address = new byte[ 16 ];
			int b = 0;
			int compress = -1;
			int groupOffset = -1;
			while ( pos < limit ) {
				// All 8 groups are already written, so any further text makes the address too
				// long.
				if ( b == 16 ) {
					return null;
				}
				int next = pos + 2;
				if ( next <= limit && Strings.regionStartsWith( input, "::", false, pos ) ) {
					// A second "::" is ambiguous, so the address is rejected.
					if ( compress != -1 ) {
						return null;
					}
					// Each "::" reserves at least one zero group. compress marks where the groups
					// written after it start, and at the end those groups slide to the tail of the
					// 16 bytes.
					b += 2;
					compress = b;
					if ( next == limit ) {
						break;
					}
					groupOffset = next;
				} else {
					if ( b != 0 ) {
						if ( !Strings.regionStartsWith( input, ":", false, pos ) ) {
							if ( Strings.regionStartsWith( input, ".", false, pos ) ) {
								// встроенный IPv4-адрес занимает последние 4 байта
								int addressOffset;
								// On a '.', the group just parsed as hex is re-read as the first
								// decimal octet, so the IPv4 part overwrites that group's two
								// bytes.
								int start = addressOffset = b - 2;
								int end;
								for ( ; groupOffset < limit; groupOffset = end ) {
									if ( addressOffset == 16 ) {
										return null;
									}
									if ( addressOffset != start ) {
										if ( input.charAt( groupOffset ) != '.' ) {
											return null;
										}
										groupOffset++;
									}
									end = groupOffset;
									int octet = 0;
									for ( ; end < limit; end++ ) {
										char c = input.charAt( end );
										// Only '0' to '9' continue the octet; any other character
										// ends it.
										if ( Intrinsics.compare( c, 48 ) < 0 || Intrinsics.compare( c, 57 ) > 0 ) {
											break;
										}
										// A leading zero followed by more digits is rejected, so
										// "01" fails while "0" passes.
										if ( octet == 0 && groupOffset != end ) {
											return null;
										}
										octet = octet * 10 + c - 48;
										if ( octet > 255 ) {
											return null;
										}
									}
									if ( end - groupOffset == 0 ) {
										return null;
									}
									address[ addressOffset ] = ( byte ) octet;
									addressOffset++;
								}
								if ( addressOffset == b + 2 ) {
									b += 2;
									break;
								}
							}
							return null;
						}
						pos++;
					}
					groupOffset = pos;
				}
				pos = groupOffset;
				int hexValue = 0;
				for ( ; pos < limit; pos++ ) {
					int digit = InternalUtil.parseHexDigit( input.charAt( pos ) );
					if ( digit == -1 ) {
						break;
					}
					hexValue = ( hexValue << 4 ) + digit;
				}
				int groupLength = pos - groupOffset;
				// A hex group must have 1 to 4 digits so that it fits in 16 bits.
				if ( groupLength == 0 || groupLength > 4 ) {
					return null;
				}
				int low = b + 1;
				address[ b ] = ( byte ) ( hexValue >>> 8 & 0xff );
				b += 2;
				address[ low ] = ( byte ) ( hexValue & 0xff );
			}
			if ( b != 16 ) {
				if ( compress == -1 ) {
					return null;
				}
				// For "1::2": bytes 0-1 hold 1, compress is 4, group 2 sits at bytes 4-5 and b is
				// 6. It moves to bytes 14-15 and bytes 4 to 13 are zeroed, giving 1:0:0:0:0:0:0:2.
				int compressLength = b - compress;
				System.arraycopy( address, compress, address, 16 - compressLength, compressLength );
				Arrays.fill( address, compress, 16 - b + compress, ( byte ) 0 );
			}
			return InetAddress.getByAddress( address );
		} catch ( Throwable e ) {
			// Any failure, including the checked exception declared by getByAddress, leaves as an
			// unchecked throw.
			throw rethrow( e );
		}
	}

	public static final ClassIdentifier getClassId( NameLookup nameLookup, int index ) {
		return ClassIdentifier.fromString( nameLookup.getQualifiedClassName( index ), nameLookup.isLocalClassName( index ) );
	}

	public static final SimpleName getName( NameLookup nameLookup, int index ) {
		return SimpleName.guessByFirstCharacter( nameLookup.getString( index ) );
	}

	/**
	 * Проверяет, вызвана ли ошибка известным сбоем getsockname на Android.
	 */
	public static final boolean isAndroidGetsocknameError( AssertionError e ) {
		Logger logger = OkioLogging.logger;
		if ( e.getCause() != null ) {
			String message = e.getMessage();
			// Returns true only for an error that has a cause and whose message mentions
			// getsockname failing.
			if ( message != null && Strings.contains( message, "getsockname failed" ) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Возвращает true для всех методов HTTP, кроме GET и HEAD.
	 */
	public static final boolean permitsRequestBody( String method ) {
		return !Intrinsics.areEqual( method, "GET" ) && !Intrinsics.areEqual( method, "HEAD" );
	}

	public static boolean isWhitespace( char c ) {
		// isSpaceChar adds non-breaking spaces, which Character.isWhitespace excludes.
		return Character.isWhitespace( c ) || Character.isSpaceChar( c );
	}

	/**
	 * Возвращает true, если поддерживается хотя бы одна из возможностей с публичным именем FORCE_DARK.
	 */
	public static boolean isForceDarkSupported() {
		HashSet set = new HashSet<>();
		KnownWebFeature[] knownFeatures = KnownWebFeature.values();
		boolean supported = false;
		for ( KnownWebFeature knownFeature : knownFeatures ) {
			set.add( knownFeature );
		}
		HashSet matching = new HashSet<>();
		for ( WebFeature feature : ( HashSet< WebFeature > ) set ) {
			if ( feature.getPublicFeatureName().equals( "FORCE_DARK" ) ) {
				matching.add( feature );
			}
		}
		// Throws rather than returning false when no known feature has this name.
		if ( matching.isEmpty() ) {
			throw new RuntimeException( "Unknown feature FORCE_DARK" );
		}
		for ( WebFeature feature : ( HashSet< WebFeature > ) matching ) {
			if ( feature.isSupported() ) {
				supported = true;
				break;
			}
		}
		return supported;
	}

	public static String toLowerEnglish( String s ) {
		// Locale.ENGLISH keeps the result independent of the default locale, for example Turkish
		// dotless i. null becomes "".
		return s != null ? s.toLowerCase( Locale.ENGLISH ) : "";
	}

	public static String normalize( String s ) {
		return toLowerEnglish( s ).trim();
	}

	public static final RealSource source( InputStream in ) {
		Logger logger = OkioLogging.logger;
		return new RealSource( in, new StreamTimeout() );
	}

	/**
	 * Возвращает приемник для записи в сокет с контролем тайм-аута.
	 */
	public static final SinkAdapter socketSink( Socket socket ) throws IOException {
		Logger logger = OkioLogging.logger;
		SocketTimeout timeout = new SocketTimeout( socket );
		OutputStream outputStream = socket.getOutputStream();
		SinkAdapter streamSink = new SinkAdapter( outputStream, 1, timeout );
		return new SinkAdapter( timeout, 0, streamSink );
	}

	/**
	 * Возвращает источник для чтения из сокета с контролем тайм-аута.
	 */
	public static final RealSource socketSource( Socket socket ) throws IOException {
		Logger logger = OkioLogging.logger;
		SocketTimeout timeout = new SocketTimeout( socket );
		InputStream inputStream = socket.getInputStream();
		RealSource streamSource = new RealSource( inputStream, timeout );
		return new RealSource( timeout, streamSource );
	}

	/**
	 * Приводит имя хоста к каноническому виду: IPv6-адрес в сокращенную запись,
	 * доменное имя в ASCII в нижнем регистре. Возвращает null для некорректного имени.
	 */
	public static final String toCanonicalHost( String host ) {
		boolean hasColon = Strings.contains( host, ":" );
		int i = 0;
		String result = null;
		int longestRunOffset = -1;
		if ( hasColon ) {
			InetAddress inetAddress;
			if ( Strings.startsWith( host, "[", false ) && host.endsWith( "]" ) ) {
				// Brackets, as used around a host in a URL, are stripped before parsing.
				inetAddress = decodeIpv6( host, 1, host.length() - 1 );
			} else {
				inetAddress = decodeIpv6( host, 0, host.length() );
			}
			if ( inetAddress != null ) {
				byte[] address = inetAddress.getAddress();
				// getByAddress returns a 4-byte address for IPv4-mapped input, and that case is
				// written below in dotted form.
				if ( address.length == 16 ) {
					// поиск самой длинной серии нулевых групп для сокращения "::"
					int longestRunLength = 0;
					int runEnd;
					for ( int runStart = 0; runStart < address.length; runStart = runEnd + 2 ) {
						for ( runEnd = runStart; runEnd < 16 && address[ runEnd ] == 0 && address[ runEnd + 1 ] == 0; runEnd += 2 ) {}
						int runLength = runEnd - runStart;
						// Only runs of two or more zero groups are compressed, and the strict
						// comparison keeps the first of equal runs. For example,
						// 2001:db8:0:0:1:0:0:1 becomes 2001:db8::1:0:0:1.
						if ( runLength > longestRunLength && runLength >= 4 ) {
							longestRunOffset = runStart;
							longestRunLength = runLength;
						}
					}
					RealSink buffer = new RealSink();
					while ( i < address.length ) {
						if ( i == longestRunOffset ) {
							// 58 is ':'; together with the separator written before the previous
							// group it forms "::".
							buffer.writeByte( 58 );
							i += longestRunLength;
							// A run that reaches the end needs its own second colon, as in "1::".
							if ( i == 16 ) {
								buffer.writeByte( 58 );
							}
							continue;
						}
						if ( i > 0 ) {
							buffer.writeByte( 58 );
						}
						byte high = address[ i ];
						byte[] empty = InternalUtil.EMPTY_BYTE_ARRAY;
						buffer.writeHexadecimalUnsignedLong( ( high & 0xff ) << 8 | address[ i + 1 ] & 0xff );
						i += 2;
					}
					return buffer.readUtf8();
				}
				if ( address.length != 4 ) {
					throw new AssertionError( "Invalid IPv6 address: '" + host + "'" );
				}
				return inetAddress.getHostAddress();
			}
			return null;
		}
		try {
			// IDN.toASCII throws IllegalArgumentException for labels it cannot convert, and the
			// catch below then returns null.
			String ascii = IDN.toASCII( host );
			Locale locale = Locale.US;
			String lower = ascii.toLowerCase( locale );
			if ( lower.length() == 0 ) {
				return null;
			}
			int length = lower.length();
			for ( int n = 0; n < length; n++ ) {
				char c = lower.charAt( n );
				// Control characters, non-ASCII characters and the listed delimiters make the host
				// invalid.
				if ( Intrinsics.compare( c, 31 ) <= 0 || Intrinsics.compare( c, 127 ) >= 0
						|| Strings.indexOf( " #%/:?@[\\]", c, 0, false, 6 ) != -1 ) {
					return result;
				}
			}
			result = lower;
		} catch ( IllegalArgumentException e ) {}
		return result;
	}

	/**
	 * Обходит дерево узлов в глубину, вызывая head при входе в узел и tail при выходе.
	 */
	public static void traverse( TreeVisitor visitor, TreeNode root ) {
		Validation.notNull( root );
		TreeNode node = root;
		int depth = 0;
		while ( node != null ) {
			// The parent is read before head so that a node detached by head can be detected.
			TreeNode parent = node.parent;
			visitor.head( node, depth );
			if ( parent != null && node.parent == null ) {
				// узел удален во время обхода: продолжаем с узла, занявшего его место
				int index = node.siblingIndex;
				// Traversal continues from the node that now sits at the removed node's sibling
				// index.
				node = ( TreeNode ) parent.childNodes().get( index );
			}
			if ( node.childCount() > 0 ) {
				node = ( TreeNode ) node.childNodes().get( 0 );
				depth++;
				continue;
			}
			// With no next sibling, this climbs up and calls tail on each finished node until a
			// sibling exists or depth reaches 0.
			for ( ; node.nextSibling() == null && depth > 0; node = node.parent, depth-- ) {
				visitor.tail( node, depth );
			}
			visitor.tail( node, depth );
			// Stopping at the root keeps the root's own siblings from being visited.
			if ( node == root ) {
				break;
			}
			node = node.nextSibling();
		}
	}

	/**
	 * Записывает младшие length байтов числа в порядке little-endian.
	 */
	public static void writeLittleEndian( ByteArrayOutputStream out, long value, int length ) throws IOException {
		byte[] bytes = new byte[ length ];
		for ( int ii = 0; ii < length; ii++ ) {
			// Bytes above length are dropped, so value 0x1234 with length 2 gives 0x34 0x12.
			bytes[ ii ] = ( byte ) ( int ) ( value >> ii * 8 & 0xffL );
		}
		out.write( bytes );
	}

	public static void writeShort( ByteArrayOutputStream out, int value ) throws IOException {
		// Only the low 16 bits are written.
		writeLittleEndian( out, value, 2 );
	}

	// пробрасывает проверяемое исключение без объявления в throws
	private static < T extends Throwable > RuntimeException rethrow( Throwable thrown ) throws T {
		// The cast to T is erased, so a checked exception passes through unwrapped. The
		// RuntimeException return type lets callers write "throw rethrow(e)".
		throw ( T ) thrown;
	}
}
