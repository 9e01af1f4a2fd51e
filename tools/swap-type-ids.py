#!/usr/bin/env python3
"""Swaps the resource type ids 0x01 and 0x04 of package 0x7f in an apk linked by aapt v1 and in the
R classes it wrote. aapt v1 insists that attr is type 0x01, while the app's R.java has anim at 0x01
and attr at 0x04; public.xml pins anim to 0x04 so that, after this swap, every id equals R.java's.
Usage: swap-type-ids.py APK GEN_DIR"""
import os
import re
import struct
import sys
import zipfile

FIRST, SECOND = 0x01, 0x04
REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference and attribute


def get(buf, off):
    return struct.unpack_from('<I', buf, off)[0]


def put(buf, off, value):
    struct.pack_into('<I', buf, off, value)


def swap_type(type_id):
    return {FIRST: SECOND, SECOND: FIRST}.get(type_id, type_id)


def swap_id(value):
    if value >> 24 != 0x7f:
        return value
    return (value & 0xff00ffff) | (swap_type((value >> 16) & 0xff) << 16)


def swap_word(buf, off):
    put(buf, off, swap_id(get(buf, off)))


def swap_value(buf, off):
    """A Res_value: size u16, res0 u8, dataType u8, data u32."""
    if buf[off + 3] in REFERENCE_TYPES:
        swap_word(buf, off + 4)


def chunks(buf, start, end):
    while start < end:
        chunk_type, header_size, size = struct.unpack_from('<HHI', buf, start)
        yield start, chunk_type, header_size, size
        start += size


def swap_strings(buf, pool, first, second):
    """Swaps two strings of a string pool by their offsets (the header is 28 bytes)."""
    a, b = pool + 28 + 4 * first, pool + 28 + 4 * second
    va, vb = get(buf, a), get(buf, b)
    put(buf, a, vb)
    put(buf, b, va)


def fix_type(buf, start, header_size):
    count, entries = get(buf, start + 12), start + get(buf, start + 16)
    for i in range(count):
        offset = get(buf, start + header_size + 4 * i)
        if offset == 0xffffffff:
            continue
        entry = entries + offset
        size, flags = struct.unpack_from('<HH', buf, entry)
        if flags & 0x0001:  # a bag: parent, count, then (name, Res_value) pairs
            swap_word(buf, entry + 8)
            item = entry + size
            for _ in range(get(buf, entry + 12)):
                swap_word(buf, item)
                swap_value(buf, item + 4)
                item += 12
        else:
            swap_value(buf, entry + size)


def fix_table(buf):
    _, header_size, size = struct.unpack_from('<HHI', buf, 0)
    for package, chunk_type, package_header, package_size in chunks(buf, header_size, size):
        if chunk_type != 0x0200 or get(buf, package + 8) != 0x7f:
            continue
        swap_strings(buf, package + get(buf, package + 268), FIRST - 1, SECOND - 1)
        for start, kind, head, _ in chunks(buf, package + package_header, package + package_size):
            if kind in (0x0201, 0x0202):  # type, type spec
                buf[start + 8] = swap_type(buf[start + 8])
            if kind == 0x0201:
                fix_type(buf, start, head)


def fix_xml(buf):
    _, header_size, size = struct.unpack_from('<HHI', buf, 0)
    for start, kind, head, length in chunks(buf, header_size, size):
        if kind == 0x0180:  # resource map
            for word in range(start + head, start + length, 4):
                swap_word(buf, word)
        elif kind == 0x0102:  # start element: attributes of 20 bytes, Res_value at +12
            ext = start + head
            first, step, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + first + i * step + 12)
        elif kind == 0x0104:  # character data
            swap_value(buf, start + head + 4)


def fix_apk(path):
    with zipfile.ZipFile(path) as apk:
        items = [(info, apk.read(info.filename)) for info in apk.infolist()]
    with zipfile.ZipFile(path, 'w') as apk:
        for info, data in items:
            data = bytearray(data)
            if info.filename == 'resources.arsc':
                fix_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                fix_xml(data)
            apk.writestr(info, bytes(data))


def fix_r_classes(gen):
    pattern = re.compile(r'0x7f0([14])([0-9a-f]{4})')
    for folder, _, names in os.walk(gen):
        for name in names:
            path = os.path.join(folder, name)
            with open(path) as f:
                text = f.read()
            text = pattern.sub(lambda m: '0x7f0%d%s' % (swap_type(int(m.group(1))), m.group(2)), text)
            with open(path, 'w') as f:
                f.write(text)


if __name__ == '__main__':
    fix_apk(sys.argv[1])
    fix_r_classes(sys.argv[2])
