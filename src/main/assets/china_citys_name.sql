-- Province / city / district table read by interfaces.DBhelper and activity.PoiKeywordSearchActivity.
-- level: 1 province, 2 city, 3 district; pcode: code of the parent row ('0' for provinces).
-- latitude / longitude: approximate centre of the place.
-- Build: python3 -c "import sqlite3; c=sqlite3.connect('china_citys_name.sqlite'); c.executescript(open('china_citys_name.sql', encoding='utf-8').read()); c.commit()"
CREATE TABLE area (
    code TEXT PRIMARY KEY,
    name TEXT NOT NULL,
    pcode TEXT NOT NULL,
    level INTEGER NOT NULL,
    latitude REAL NOT NULL,
    longitude REAL NOT NULL
);
CREATE INDEX idx_area_pcode ON area (pcode);

INSERT INTO area VALUES ('110000', '北京市', '0', 1, 39.9042, 116.4074);
INSERT INTO area VALUES ('110100', '北京市', '110000', 2, 39.9042, 116.4074);
INSERT INTO area VALUES ('110101', '东城区', '110100', 3, 39.9288, 116.4163);
INSERT INTO area VALUES ('110102', '西城区', '110100', 3, 39.9123, 116.3661);
INSERT INTO area VALUES ('110105', '朝阳区', '110100', 3, 39.9219, 116.4433);
INSERT INTO area VALUES ('110108', '海淀区', '110100', 3, 39.9590, 116.2981);

INSERT INTO area VALUES ('310000', '上海市', '0', 1, 31.2304, 121.4737);
INSERT INTO area VALUES ('310100', '上海市', '310000', 2, 31.2304, 121.4737);
INSERT INTO area VALUES ('310101', '黄浦区', '310100', 3, 31.2317, 121.4846);
INSERT INTO area VALUES ('310104', '徐汇区', '310100', 3, 31.1885, 121.4365);
INSERT INTO area VALUES ('310115', '浦东新区', '310100', 3, 31.2215, 121.5447);

INSERT INTO area VALUES ('320000', '江苏省', '0', 1, 32.0603, 118.7969);
INSERT INTO area VALUES ('320100', '南京市', '320000', 2, 32.0603, 118.7969);
INSERT INTO area VALUES ('320102', '玄武区', '320100', 3, 32.0486, 118.7975);
INSERT INTO area VALUES ('320104', '秦淮区', '320100', 3, 32.0336, 118.7946);
INSERT INTO area VALUES ('320106', '鼓楼区', '320100', 3, 32.0660, 118.7700);
INSERT INTO area VALUES ('320500', '苏州市', '320000', 2, 31.2990, 120.5853);
INSERT INTO area VALUES ('320505', '虎丘区', '320500', 3, 31.2945, 120.5662);
INSERT INTO area VALUES ('320506', '吴中区', '320500', 3, 31.2626, 120.6319);
INSERT INTO area VALUES ('320508', '姑苏区', '320500', 3, 31.3117, 120.6175);

INSERT INTO area VALUES ('330000', '浙江省', '0', 1, 30.2741, 120.1551);
INSERT INTO area VALUES ('330100', '杭州市', '330000', 2, 30.2741, 120.1551);
INSERT INTO area VALUES ('330102', '上城区', '330100', 3, 30.2425, 120.1693);
INSERT INTO area VALUES ('330105', '拱墅区', '330100', 3, 30.3196, 120.1417);
INSERT INTO area VALUES ('330106', '西湖区', '330100', 3, 30.2594, 120.1300);
INSERT INTO area VALUES ('330200', '宁波市', '330000', 2, 29.8683, 121.5440);
INSERT INTO area VALUES ('330203', '海曙区', '330200', 3, 29.8594, 121.5506);
INSERT INTO area VALUES ('330205', '江北区', '330200', 3, 29.8869, 121.5552);
INSERT INTO area VALUES ('330212', '鄞州区', '330200', 3, 29.8170, 121.5469);

INSERT INTO area VALUES ('440000', '广东省', '0', 1, 23.1317, 113.2663);
INSERT INTO area VALUES ('440100', '广州市', '440000', 2, 23.1291, 113.2644);
INSERT INTO area VALUES ('440104', '越秀区', '440100', 3, 23.1290, 113.2668);
INSERT INTO area VALUES ('440105', '海珠区', '440100', 3, 23.0835, 113.3172);
INSERT INTO area VALUES ('440106', '天河区', '440100', 3, 23.1246, 113.3612);
INSERT INTO area VALUES ('440300', '深圳市', '440000', 2, 22.5431, 114.0579);
INSERT INTO area VALUES ('440303', '罗湖区', '440300', 3, 22.5482, 114.1315);
INSERT INTO area VALUES ('440304', '福田区', '440300', 3, 22.5410, 114.0550);
INSERT INTO area VALUES ('440305', '南山区', '440300', 3, 22.5333, 113.9304);

INSERT INTO area VALUES ('510000', '四川省', '0', 1, 30.6510, 104.0759);
INSERT INTO area VALUES ('510100', '成都市', '510000', 2, 30.5728, 104.0668);
INSERT INTO area VALUES ('510104', '锦江区', '510100', 3, 30.6573, 104.0809);
INSERT INTO area VALUES ('510105', '青羊区', '510100', 3, 30.6740, 104.0620);
INSERT INTO area VALUES ('510107', '武侯区', '510100', 3, 30.6420, 104.0430);
INSERT INTO area VALUES ('510700', '绵阳市', '510000', 2, 31.4675, 104.6796);
INSERT INTO area VALUES ('510703', '涪城区', '510700', 3, 31.4553, 104.7569);
INSERT INTO area VALUES ('510704', '游仙区', '510700', 3, 31.4732, 104.7661);
