#!/usr/bin/env python3
"""Points the android.support classes that an old AAR's classes.jar uses at their AndroidX names
(what Android's jetifier does for such an AAR); rewritten classes go over the copies in <classes>.
usage: support-to-androidx.py <classes.jar> <classes-dir>"""
import os, struct, sys, zipfile

MAP = [(b'android/support/v4/view/', b'androidx/core/view/'),
       (b'android/support/v4/widget/ScrollerCompat', b'androidx/core/widget/ScrollerCompat'),
       (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for old, new in MAP:
                s = s.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


def main(jar, classes):
    n = 0
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if not name.endswith('.class'):
                continue
            data = z.read(name)
            if b'android/support/' not in data:
                continue
            new = rewrite(data)
            if new == data:
                continue
            path = os.path.join(classes, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(new)
            n += 1
    if n:
        print('support-to-androidx.py: %d classes of %s' % (n, os.path.basename(os.path.dirname(jar))))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
