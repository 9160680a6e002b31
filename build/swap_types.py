#!/usr/bin/env python3
"""Swaps two resource type ids of the app package (0x7f) in an aapt 1 output: resources.arsc, every
compiled XML in the .ap_ and the R.txt symbols. aapt 1 requires attr to be type 1, while the committed
R.java files have anim at type 1 and attr at type 4; public.xml pins the two swapped and this puts them
back. Usage: swap_types.py <resources.ap_> <R.txt> [a b] (default 1 4)."""
import struct
import sys
import zipfile

PKG = 0x7f


def swap_id(v, a, b):
    if (v >> 24) == PKG:
        t = (v >> 16) & 0xff
        if t == a:
            return (v & 0xff00ffff) | (b << 16)
        if t == b:
            return (v & 0xff00ffff) | (a << 16)
    return v


REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def fix_value(buf, off, a, b):
    """Res_value at off: size(2) res0(1) dataType(1) data(4)."""
    dtype = buf[off + 3]
    if dtype in REF_TYPES:
        data = struct.unpack_from("<I", buf, off + 4)[0]
        struct.pack_into("<I", buf, off + 4, swap_id(data, a, b))


def fix_type_chunk(buf, off, a, b):
    """ResTable_type: header(8) id(1) flags(1) reserved(2) entryCount(4) entriesStart(4) config..."""
    header_size, size = struct.unpack_from("<HI", buf, off + 2)
    tid = buf[off + 8]
    if tid == a:
        buf[off + 8] = b
    elif tid == b:
        buf[off + 8] = a
    flags = buf[off + 9]
    count, start = struct.unpack_from("<II", buf, off + 12)
    if flags & 0x01:  # sparse
        raise SystemExit("sparse type chunks are not handled")
    for i in range(count):
        eoff = struct.unpack_from("<I", buf, off + header_size + 4 * i)[0]
        if eoff == 0xFFFFFFFF:
            continue
        e = off + start + eoff
        esize, eflags = struct.unpack_from("<HH", buf, e)
        if eflags & 0x0001:  # FLAG_COMPLEX: ResTable_map_entry
            parent, cnt = struct.unpack_from("<II", buf, e + 8)
            struct.pack_into("<I", buf, e + 8, swap_id(parent, a, b))
            m = e + esize
            for _ in range(cnt):
                name = struct.unpack_from("<I", buf, m)[0]
                struct.pack_into("<I", buf, m, swap_id(name, a, b))
                fix_value(buf, m + 4, a, b)
                m += 12
        else:
            fix_value(buf, e + esize, a, b)


def swap_pool_strings(buf, off, i, j):
    """Swaps the offsets of strings i and j in a ResStringPool chunk (type names are found by index)."""
    header_size = struct.unpack_from("<H", buf, off + 2)[0]
    flags = struct.unpack_from("<I", buf, off + 16)[0]
    struct.pack_into("<I", buf, off + 16, flags & ~0x1)  # no longer sorted
    base = off + header_size
    oi, oj = struct.unpack_from("<I", buf, base + 4 * i)[0], struct.unpack_from("<I", buf, base + 4 * j)[0]
    struct.pack_into("<I", buf, base + 4 * i, oj)
    struct.pack_into("<I", buf, base + 4 * j, oi)


def fix_arsc(data, a, b):
    buf = bytearray(data)
    header_size = struct.unpack_from("<H", buf, 2)[0]
    off = header_size
    while off < len(buf):
        ctype, chs, csize = struct.unpack_from("<HHI", buf, off)
        if ctype == 0x0200:  # package
            pid = struct.unpack_from("<I", buf, off + 8)[0]
            type_strings = struct.unpack_from("<I", buf, off + 8 + 4 + 256)[0]
            if pid == PKG:
                swap_pool_strings(buf, off + type_strings, a - 1, b - 1)
                p = off + chs
                while p < off + csize:
                    t, hs, sz = struct.unpack_from("<HHI", buf, p)
                    if t == 0x0202:  # type spec
                        tid = buf[p + 8]
                        buf[p + 8] = b if tid == a else a if tid == b else tid
                    elif t == 0x0201:
                        fix_type_chunk(buf, p, a, b)
                    p += sz
        off += csize
    return bytes(buf)


def fix_xml(data, a, b):
    buf = bytearray(data)
    if struct.unpack_from("<H", buf, 0)[0] != 0x0003:
        return data
    off = struct.unpack_from("<H", buf, 2)[0]
    while off < len(buf):
        ctype, chs, csize = struct.unpack_from("<HHI", buf, off)
        if ctype == 0x0180:  # resource map
            for p in range(off + chs, off + csize, 4):
                struct.pack_into("<I", buf, p, swap_id(struct.unpack_from("<I", buf, p)[0], a, b))
        elif ctype == 0x0102:  # start element: ResXMLTree_attrExt after the node header
            ext = off + chs
            attr_start, attr_size, attr_count = struct.unpack_from("<HHH", buf, ext + 8)
            for k in range(attr_count):
                fix_value(buf, ext + attr_start + k * attr_size + 12, a, b)
        elif ctype == 0x0104:  # cdata
            fix_value(buf, off + chs + 4, a, b)
        off += csize
    return bytes(buf)


def fix_symbols(path, a, b):
    out = []
    for line in open(path):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4 and parts[0] == "int" and parts[3].startswith("0x"):  # styleable indexes are decimal
            parts[3] = "0x%08x" % swap_id(int(parts[3], 16), a, b)
        elif len(parts) == 4 and parts[0] == "int[]":
            vals = [v.strip() for v in parts[3].strip("{} ").split(",") if v.strip()]
            parts[3] = "{ " + "".join("0x%08x, " % swap_id(int(v, 16), a, b) for v in vals)[:-2] + (" }" if vals else "}")
        out.append(" ".join(parts))
    open(path, "w").write("\n".join(out) + "\n")


def main():
    apk, symbols = sys.argv[1], sys.argv[2]
    a, b = (int(sys.argv[3]), int(sys.argv[4])) if len(sys.argv) > 4 else (1, 4)
    with zipfile.ZipFile(apk) as z:
        entries = [(i, z.read(i.filename)) for i in z.infolist()]
    with zipfile.ZipFile(apk, "w") as z:
        for info, data in entries:
            if info.filename == "resources.arsc":
                data = fix_arsc(data, a, b)
            elif info.filename.endswith(".xml"):
                data = fix_xml(data, a, b)
            z.writestr(info, data)
    fix_symbols(symbols, a, b)


if __name__ == "__main__":
    main()
